package com.sytenix.http.internal

import com.sytenix.httpcore.ArcGISHttpClient
import unnamed.DiskCache

import java.io.File
import java.io.IOException

/**
 * A simple [ArcGISHttpClient.Cache] implementation.
 * It is a wrapper for [DiskCache], which is an OkHttp disk cache implementation.
 *
 * @param directory The directory to use for the cache.
 *
 * @param maxSize The maximum size in bytes for the cache, must be greater than 0.
 *
 */
public class CacheImpl(directory: File, maxSize: Long) :
    ArcGISHttpClient.Cache(directory, maxSize) {
    /**
     * The OkHttp [DiskCache].
     */
    internal val httpCache: DiskCache = DiskCache(directory, maxSize)

    /**
     * Zero and negative sizes are rejected. The check runs after httpCache is built, because
     * initializers and init blocks run in declaration order.
     */
    init {
        require(maxSize > 0L) { "Cache size must be greater than 0." }
    }

    /**
     * Remove all cache contents.
     */
    @Throws(IOException::class)
    override fun evictAll() {
        val diskStore = httpCache.store
        // Other code that synchronizes on the same store cannot see the map half emptied while
        // entries are removed.
        synchronized(diskStore) {
            diskStore.initialize()
            // Copy the entries first, removing an entry changes the map.
            for (entry in diskStore.entries.values.toTypedArray()) {
                diskStore.removeEntry(entry)
            }
            diskStore.trimFailed = false
        }
    }
}
