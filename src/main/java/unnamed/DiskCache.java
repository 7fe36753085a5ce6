/*
 * Wraps a Coordinator built over a directory with a size limit and the default TaskScheduler.
 * Close and flush are delegated to it, and single entries are removed by a key that MiscUtils4.md5
 * derives from a snapshot's source.
 */
package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.Flushable;
import java.io.IOException;

public final class DiskCache implements Closeable, Flushable {
    public final Coordinator cache;

    public DiskCache(File directory, long maxSize) {
        this.cache = new Coordinator(directory, maxSize, TaskScheduler.DEFAULT);
    }

    public final void removeEntry(CacheSnapshot snapshot) throws IOException {
        // A null snapshot throws NullPointerException here, before any cache work.
        snapshot.getClass();
        Coordinator cache = this.cache;
        String key = MiscUtils4.md5(snapshot.source);

        // Under the coordinator's lock, it is initialized, checked for being open and given the
        // validated key. A missing entry returns silently. After a removal that brings size within
        // maxSize, trimFailed is cleared.
        synchronized (cache) {
            key.getClass();

            cache.initialize();
            cache.checkNotClosed();
            Coordinator.validateKey(key);

            CacheEntry entry = (CacheEntry) cache.entries.get(key);
            if (entry == null) {
                return;
            }

            cache.removeEntry(entry);

            if (cache.size <= cache.maxSize) {
                cache.trimFailed = false;
            }
        }
    }

    @Override
    public final void close() {
        cache.close();
    }

    @Override
    public final void flush() {
        cache.flush();
    }
}
