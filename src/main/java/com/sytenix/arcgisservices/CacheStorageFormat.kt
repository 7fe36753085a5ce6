package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreCacheStorageFormat

import unnamed.ErrorReporter

/**
 * The storage format a tiled raster layer's cache uses.
 */
sealed class CacheStorageFormat(internal val coreCacheStorageFormat: CoreCacheStorageFormat) {

    /**
     * The tiled raster layer cache uses the Compact storage format.
     */
    object Compact : CacheStorageFormat(CoreCacheStorageFormat.COMPACT)

    /**
     * The tiled raster layer cache uses the Compact V2 storage format.
     */
    object CompactV2 : CacheStorageFormat(CoreCacheStorageFormat.COMPACTV2)

    /**
     * The tiled raster layer cache uses the Exploded storage format.
     */
    object Exploded : CacheStorageFormat(CoreCacheStorageFormat.EXPLODED)

    /**
     * The tiled raster layer cache format is unknown.
     */
    object Unknown : CacheStorageFormat(CoreCacheStorageFormat.UNKNOWN)

    /** Static factory for converting [CoreCacheStorageFormat] to [CacheStorageFormat]. */
    internal object Factory {
        /**
         * Core values that are not listed are reported through ErrorReporter and yield null rather
         * than an exception. Callers must handle a null format.
         */
        fun convertToPublic(coreCacheStorageFormat: CoreCacheStorageFormat) : CacheStorageFormat? {
            return when(coreCacheStorageFormat) {
                CoreCacheStorageFormat.COMPACT -> Compact
                CoreCacheStorageFormat.COMPACTV2 -> CompactV2
                CoreCacheStorageFormat.EXPLODED -> Exploded
                // Unknown is a mapped result, not the failure case. Failure gives null.
                CoreCacheStorageFormat.UNKNOWN -> Unknown
                else -> {
                    ErrorReporter.reportError("Could not convert internal CoreCacheStorageFormat enum value to public type.")
                    null
                }
            }
        }
    }
}
