/*
 * Holds one static ConcurrentHashMap that every class reading cache shares process-wide.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class CacheHolder {

    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
}
