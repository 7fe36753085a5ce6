/*
 * Mirrors each core job type as a public singleton holding its core value, and Factory converts
 * core values back into these singletons. Unlike the severity conversion, the core UNKNOWN value
 * has a public counterpart here. Only values outside the listed constants produce null.
 */
package com.sytenix.tasks

import com.sytenix.internal.jni.CoreJobType
import unnamed.Logger

/**
 * The type of ArcGIS Job.
 */
public sealed class JobType(internal val coreJobType: CoreJobType) {

    /** ExportTileCacheJob type. */
    public object ExportTileCacheJob : JobType(CoreJobType.EXPORTTILECACHEJOB)

    /** EstimateTileCacheSizeJob type. */
    public object EstimateTileCacheSizeJob : JobType(CoreJobType.ESTIMATETILECACHESIZEJOB)

    /** GenerateOfflineMapJob type. */
    public object GenerateOfflineMapJob : JobType(CoreJobType.GENERATEOFFLINEMAPJOB)

    /** GenerateGeodatabaseJob type. */
    public object GenerateGeodatabaseJob : JobType(CoreJobType.GENERATEGEODATABASEJOB)

    /** SyncGeodatabaseJob type. */
    public object SyncGeodatabaseJob : JobType(CoreJobType.SYNCGEODATABASEJOB)

    /** GeoprocessingJob type. */
    public object GeoprocessingJob : JobType(CoreJobType.GEOPROCESSINGJOB)

    /** ExportVectorTilesJob type. */
    public object ExportVectorTilesJob : JobType(CoreJobType.EXPORTVECTORTILESJOB)

    /** OfflineMapSyncJob type. */
    public object OfflineMapSyncJob : JobType(CoreJobType.OFFLINEMAPSYNCJOB)

    /** DownloadPreplannedOfflineMapJob type. */
    public object DownloadPreplannedOfflineMapJob : JobType(CoreJobType.DOWNLOADPREPLANNEDOFFLINEMAPJOB)

    /** UtilityNetworkValidationJob type. */
    public object UtilityNetworkValidationJob : JobType(CoreJobType.UTILITYNETWORKVALIDATIONJOB)

    /** Unknown job type. */
    public object Unknown : JobType(CoreJobType.UNKNOWN)

    internal object Factory {
        /**
         * Looks up the singleton for a core type, with one branch per constant. Branch order
         * differs from declaration order but has no effect, since each branch matches a single
         * distinct constant; for example, CoreJobType.GEOPROCESSINGJOB returns GeoprocessingJob.
         */
        fun convertToPublic(coreJobType: CoreJobType): JobType? {
            return when (coreJobType) {
                CoreJobType.GENERATEGEODATABASEJOB -> GenerateGeodatabaseJob
                CoreJobType.SYNCGEODATABASEJOB -> SyncGeodatabaseJob
                CoreJobType.EXPORTTILECACHEJOB -> ExportTileCacheJob
                CoreJobType.ESTIMATETILECACHESIZEJOB -> EstimateTileCacheSizeJob
                CoreJobType.GEOPROCESSINGJOB -> GeoprocessingJob
                CoreJobType.GENERATEOFFLINEMAPJOB -> GenerateOfflineMapJob
                CoreJobType.EXPORTVECTORTILESJOB -> ExportVectorTilesJob
                CoreJobType.OFFLINEMAPSYNCJOB -> OfflineMapSyncJob
                CoreJobType.DOWNLOADPREPLANNEDOFFLINEMAPJOB -> DownloadPreplannedOfflineMapJob
                CoreJobType.UTILITYNETWORKVALIDATIONJOB -> UtilityNetworkValidationJob
                // UNKNOWN maps to the Unknown object rather than null, so a core value of UNKNOWN
                // still gives a non-null result.
                CoreJobType.UNKNOWN -> Unknown
                else -> {
                    // Any constant not listed above returns null after a message to Logger.log, so
                    // a core constant added without a branch here would reach callers as null.
                    Logger.log("Could not convert internal CoreJobType enum value to public type.")
                    null
                }
            }
        }
    }
}
