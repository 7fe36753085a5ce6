/*
 * Loads key/value pairs from a content provider URI into a map, caches it and shares one loader
 * per URI through a static registry. getValues queries lazily under double-checked locking and
 * retries a SecurityException with the app's own binder identity. A failed query falls back to an
 * empty map. Each loader's change observer is registered when getOrCreate builds it, and clearAll
 * unregisters every observer and empties the registry.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Binder;
import android.os.StrictMode;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public final class ConfigContentLoader {
    /**
     * Registry of loaders keyed by URI, guarded by the class lock in getOrCreate and clearAll.
     */
    public static final NameRegistry CACHE = new NameRegistry(0);
    public static final String[] PROJECTION = {"key", "value"};
    /**
     * Volatile so the unlocked read in getValues sees a map that another thread has fully
     * published.
     */
    public volatile Map cachedValues;
    public final Object lock;
    public final ArrayList listeners;
    public final ContentResolver resolver;
    public final Uri uri;
    public final Runnable callback;
    public final ContentChangeObserver observer;

    public ConfigContentLoader(ContentResolver contentResolver, Uri uri, Runnable runnable) {
        Object obj = new Object();
        this.lock = obj;
        this.listeners = new ArrayList();
        // These getClass calls make a null resolver or URI throw at once, before any field is set.
        contentResolver.getClass();
        uri.getClass();
        this.resolver = contentResolver;
        this.uri = uri;
        this.callback = runnable;
        this.observer = new ContentChangeObserver(this, (byte) 4);
    }

    public final Map getValues() {
        Map map = cachedValues;
        if (map == null) {
            Object obj = lock;
            synchronized (obj) {
                // Re-read under the lock, because another thread may have loaded the map between
                // the first check and taking the lock.
                map = cachedValues;
                if (map == null) {
                    // Lets the provider query run on a thread whose policy forbids disk reads; the
                    // finally block always restores the old policy.
                    StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
                    try {
                        ConfigQuery query = new ConfigQuery(this);
                        try {
                            map = (Map) query.execute();
                        } catch (SecurityException e) {
                            // Retry with the app's own identity instead of the caller's
                            long clearCallingIdentity = Binder.clearCallingIdentity();
                            try {
                                // Second attempt under the app's own identity; if it throws
                                // SecurityException again, the outer catch turns that into the
                                // empty map.
                                map = (Map) query.execute();
                            } finally {
                                Binder.restoreCallingIdentity(clearCallingIdentity);
                            }
                        }
                    } catch (SecurityException | SQLiteException | IllegalStateException e2) {
                        Log.w("ConfigurationContentLdr", "Unable to query ContentProvider, using default values", e2);
                        // The empty fallback is cached below, so a failed query is not retried
                        // until this loader's cache is reset.
                        map = Collections.emptyMap();
                    } finally {
                        StrictMode.setThreadPolicy(allowThreadDiskReads);
                    }
                    cachedValues = map;
                }
            }
        }
        // A null map from the query is not cached as a result; it returns as empty here and the
        // next call queries again.
        return map != null ? map : Collections.emptyMap();
    }

    /**
     * Observers are unregistered before the registry is emptied, so discarded loaders stop
     * receiving change callbacks.
     */
    public static synchronized void clearAll() {
        for (ConfigContentLoader loader : (Iterable<ConfigContentLoader>) CACHE.values()) {
            ContentResolver resolver = loader.resolver;
            ContentChangeObserver observer = loader.observer;
            resolver.unregisterContentObserver(observer);
        }
        AnimationTimeMap cache = CACHE;
        cache.clear();
    }

    /**
     * The runnable is used only when no loader exists for the URI yet; an existing loader keeps
     * the callback it was created with.
     */
    public static ConfigContentLoader getOrCreate(ContentResolver contentResolver, Uri uri, Runnable runnable) {
        ConfigContentLoader loader;
        synchronized (ConfigContentLoader.class) {
            labelTry:
            {
                AnimationTimeMap animationTimeMap = CACHE;
                loader = (ConfigContentLoader) animationTimeMap.get(uri);
                if (loader == null) {
                    try {
                        loader = new ConfigContentLoader(contentResolver, uri, runnable);
                        contentResolver.registerContentObserver(uri, false, loader.observer);
                        animationTimeMap.put(uri, loader);
                    } catch (SecurityException e) {
                        // On SecurityException while registering, the new loader is still
                        // returned, but it is neither observed nor stored, so the next call builds
                        // another one.
                        break labelTry;
                    }
                }
            }
        }
        return loader;
    }

}
