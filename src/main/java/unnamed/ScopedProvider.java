/*
 * Memoizing provider: the first get() calls the wrapped provider once under a lock, stores the
 * result and drops the provider. Later calls return the stored value without locking.
 * UNINITIALIZED marks the unset state, so even a null result is cached.
 */
package unnamed;

public final class ScopedProvider implements Provider2, Lazy {
    public static final Object UNINITIALIZED = new Object();
    public volatile Object value = UNINITIALIZED;
    public volatile Provider2 provider;

    public ScopedProvider(Provider2 provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Object obj = value;
        Object obj2 = UNINITIALIZED;
        if (obj == obj2) {
            synchronized (this) {
                obj = value;
                if (obj == obj2) {
                    obj = provider.get();
                    Object obj3 = value;
                    // A provider that re-entered get() on the same thread may already have stored
                    // a value, and a different value there means two results for one scope.
                    if (obj3 != obj2 && obj3 != obj) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + obj3 + " & " + obj + ". This is likely due to a circular dependency.");
                    }
                    value = obj;
                    provider = null;
                }
            }
            return obj;
        }
        return obj;
    }

    public static Provider2 of(Provider2 provider) {
        // An existing ScopedProvider is returned as is instead of being wrapped twice.
        if (provider instanceof ScopedProvider) {
            return provider;
        }
        return new ScopedProvider(provider);
    }
}
