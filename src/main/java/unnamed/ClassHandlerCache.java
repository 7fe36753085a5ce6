package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Maintains a cache of created {@link ClassHandler}s.
 */
public abstract class ClassHandlerCache {

    public static final ConcurrentHashMap<Class<?>, ClassHandler> cache = new ConcurrentHashMap<>();

    /**
     * Passes the object to the cached handler for its class, creating the handler on first use.
     */
    public static void dispatch(Object obj) throws HandlerException {
        Class<?> clazz = obj.getClass();
        ClassHandler handler;
        if (cache.containsKey(clazz)) {
            handler = cache.get(clazz);
        } else {
            handler = new ClassHandler(null, clazz);
            cache.put(clazz, handler);
        }
        if (handler.methods.size() > 0) {
            handler.handle(obj);
        }
    }

}
