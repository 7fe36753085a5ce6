/*
 * Owns one SparseCache, created with the holder and never replaced.
 */
package unnamed;

public final class SparseCacheHolder {
    public final SparseCache cache = new SparseCache();
}
