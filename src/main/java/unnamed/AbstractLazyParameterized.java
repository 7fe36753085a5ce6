/*
 * Holds a value that xb3 builds from the given ConfigSource and two callbacks, and b() reads its
 * list. Equality and hashing both go through the descriptor that a() returns. hashCode caches
 * either an identity hash or the hash of s61.g(descriptor).a. equals compares hashes and parameter
 * counts before handing off to the subclass's matchesType.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

/**
 * Base type constructor whose supertypes are computed lazily and memoised.
 */
public abstract class AbstractLazyParameterized implements g06 {

    public final xb3 lazyParameters;

    public AbstractLazyParameterized(ConfigSource lazyTypeParameters) {
        // A null source fails here with a NullPointerException, before either callback is built.
        lazyTypeParameters.getClass();
        n2 compute = new n2(this, (byte) 1);
        d0 fallback = new d0(this, (byte) 5);
        this.lazyParameters = new xb3(lazyTypeParameters, compute, fallback);
    }

    public abstract boolean matchesType(pe0 superDescriptor);

    public List transformParameters(List supertypes) {
        return supertypes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // Hash codes are compared first, so an object with a different hash is rejected without
        // reading either descriptor.
        if (obj instanceof g06 && obj.hashCode() == this.hashCode()) {
            g06 typeConstructor = (g06) obj;
            if (typeConstructor.getParameters().size() == this.getParameters().size()) {
                pe0 cd1 = a();
                pe0 cd2 = typeConstructor.a();
                if (cd2 != null) {
                    // If either descriptor is flagged by tj1.f or s61.o, the result is false even
                    // when the hashes match. Only two unflagged descriptors reach matchesType.
                    if (tj1.f(cd1) || s61.o(cd1)) return false;
                    if (!tj1.f(cd2) && !s61.o(cd2)) return this.matchesType(cd2);
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    public final List b() {
        // Each call reads the b list from the p2 that the lazy holder returns.
        return ((p2) lazyParameters.invoke()).b;
    }

    public int cachedHash;

    @Override
    public final int hashCode() {
        // A cached 0 means nothing has been computed yet, so a hash that really is 0 is computed
        // again on every call.
        int result = cachedHash;
        if (result != 0) return result;

        pe0 cd = a();
        if (tj1.f(cd) || s61.o(cd)) {
            // Error classifiers hash by identity
            result = System.identityHashCode(this);
        } else {
            result = s61.g(cd).a.hashCode();
        }
        cachedHash = result;
        return result;
    }

    public AlertDialogHelper getDefaultKind() {
        return AlertDialogHelper.t;
    }

    /**
     * Returns an error type for cyclic upper bounds.
     */
    public c13 createDefaultBounds() {
        String[] formatArgs = new String[0];
        return tj1.c(sj1.CYCLIC_UPPER_BOUNDS, formatArgs);
    }

    public abstract Collection createSubtypes();
}
