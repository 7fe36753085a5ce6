/*
 * Holds one process-wide Lazy, created in PUBLICATION mode from BuiltInsSupplier.LOADER.
 */
package unnamed;

public final class SharedLazies {
    public static final SharedLazies INSTANCE = new SharedLazies();
    public static final Lazy lazy = ConsentChecker.lazy(LazyThreadSafetyMode.PUBLICATION, BuiltInsSupplier.LOADER);
}
