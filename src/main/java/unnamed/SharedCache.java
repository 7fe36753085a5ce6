/*
 * Holds two static TypedHolder2 slots built with the same byte argument and lazily fills one with
 * an empty CacheEntry. newWrapper builds a CacheWrapper around an action.
 */
package unnamed;

public abstract class SharedCache {

    public static final TypedHolder2 primaryKey = new TypedHolder2((byte)23);
    public static final TypedHolder2 cacheKey = new TypedHolder2((byte)23);

    public static final CacheEntry getCache() {
        TypedHolder2 holder = cacheKey;
        CacheEntry cacheentry = (CacheEntry)holder.get();
        Object result = cacheentry;
        // A null holder value triggers creation, so the first caller's empty entry is stored and
        // returned to later callers.
        if(cacheentry == null) {
            cacheentry = new CacheEntry(new Cacheable[0]);
            holder.setValue(cacheentry);
            result = cacheentry;
        }
        return ((CacheEntry) (result));
    }

    public static final CacheWrapper newWrapper(NoArgAction action) {
        return new CacheWrapper(action, null);
    }
}
