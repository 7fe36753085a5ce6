/*
 * Shared supplier that wraps a new FeatureFlags in a ValueHolder at construction. get returns the
 * holder's value cast to FeatureFlags.
 */
package unnamed;

public final class SingletonSupplier implements HermeticOverrides {
    public final ValueHolder supplier;
    public static final SingletonSupplier INSTANCE = new SingletonSupplier();

    public SingletonSupplier() {
        FeatureFlags flags = new FeatureFlags();
        this.supplier = new ValueHolder(flags);
    }

    @Override
    public final Object get() {
        return (FeatureFlags) this.supplier.value;
    }
}
