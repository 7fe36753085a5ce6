package com.sytenix.http.internal

import com.sytenix.httpcore.ArcGISHttpClient
import okhttp3.Cache

import java.io.File
import java.io.IOException

/**
 * A simple [ArcGISHttpClient.Cache] implementation.
 * It is a wrapper for [Cache], the OkHttp disk cache.
 *
 * @param directory The directory to use for the cache.
 *
 * @param maxSize The maximum size in bytes for the cache, must be greater than 0.
 *
 */
public class CacheImpl(directory: File, maxSize: Long) :
    ArcGISHttpClient.Cache(directory, maxSize) {
    /**
     * The OkHttp [Cache].
     */
    internal val httpCache: Cache = Cache(directory, maxSize)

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
        // OkHttp's evictAll removes every entry under the cache's own lock.
        httpCache.evictAll()
    }
}
