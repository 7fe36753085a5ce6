/*
 * Models the kind of offline map parameters as a sealed class with one singleton object per native
 * enum value, each holding the core value it mirrors; Factory maps a core value back to its
 * object.
 */
package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreOfflineMapParametersType
import unnamed.ErrorReporter

/**
 * The private constructor leaves the four nested objects as the only instances.
 */
public sealed class OfflineMapParametersType private constructor(internal val coreOfflineMapParametersType: CoreOfflineMapParametersType) {

    public object Factory {
        /**
         * Unrecognized core values are reported through ErrorReporter and yield null rather than
         * throwing, so callers must handle a null result.
         */
        public fun  convertToPublic(coreOfflineMapParametersType: CoreOfflineMapParametersType) : OfflineMapParametersType? = when (coreOfflineMapParametersType) {
            CoreOfflineMapParametersType.UNKNOWN -> Unknown
            CoreOfflineMapParametersType.GENERATEGEODATABASE -> GenerateGeodatabase
            CoreOfflineMapParametersType.EXPORTVECTORTILES -> ExportVectorTiles
            CoreOfflineMapParametersType.EXPORTTILECACHE -> ExportTileCache
            else -> {
                ErrorReporter.reportError("Could not convert internal CoreOfflineMapParametersType enum value to public type.")
                null
            }
        }
    }

    public object ExportTileCache : OfflineMapParametersType(CoreOfflineMapParametersType.EXPORTTILECACHE)

    public object ExportVectorTiles : OfflineMapParametersType(CoreOfflineMapParametersType.EXPORTVECTORTILES)

    public object GenerateGeodatabase : OfflineMapParametersType(CoreOfflineMapParametersType.GENERATEGEODATABASE)

    public object Unknown : OfflineMapParametersType(CoreOfflineMapParametersType.UNKNOWN)
}
