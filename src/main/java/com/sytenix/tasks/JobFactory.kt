/*
 * Turns a native CoreJob into its public Job wrapper by reading the object's objectType and
 * passing the object, downcast to its specific core class, to that job type's own Factory. A null
 * input gives null, and a type with no branch throws NotImplementedError, which Job.fromJsonOrNull
 * catches and turns into null. JobImpl.Factory is an object built on this class, so jobs read back
 * from JSON go through this mapping.
 */
package com.sytenix.tasks

import com.sytenix.internal.jni.CoreDownloadPreplannedOfflineMapJob
import com.sytenix.internal.jni.CoreEstimateTileCacheSizeJob
import com.sytenix.internal.jni.CoreExportTileCacheJob
import com.sytenix.internal.jni.CoreExportVectorTilesJob
import com.sytenix.internal.jni.CoreGenerateGeodatabaseJob
import com.sytenix.internal.jni.CoreGenerateOfflineMapJob
import com.sytenix.internal.jni.CoreGeoprocessingJob
import com.sytenix.internal.jni.CoreJob
import com.sytenix.internal.jni.CoreJobType
import com.sytenix.internal.jni.CoreOfflineMapSyncJob
import com.sytenix.internal.jni.CoreSyncGeodatabaseJob
import com.sytenix.internal.wrapping.ArcGISFactory
import com.sytenix.tasks.exportvectortiles.ExportVectorTilesJob
import com.sytenix.tasks.geodatabase.GenerateGeodatabaseJob
import com.sytenix.tasks.geodatabase.SyncGeodatabaseJob
import com.sytenix.tasks.geoprocessing.GeoprocessingJob
import com.sytenix.tasks.offlinemaptask.DownloadPreplannedOfflineMapJob
import com.sytenix.tasks.offlinemaptask.GenerateOfflineMapJob
import com.sytenix.tasks.offlinemaptask.OfflineMapSyncJob
import com.sytenix.tasks.tilecache.EstimateTileCacheSizeJob
import com.sytenix.tasks.tilecache.ExportTileCacheJob

/**
 * Open, so objects such as JobImpl.Factory can extend it and inherit this conversion.
 */
public open class JobFactory : ArcGISFactory<CoreJob, Job<*>>() {

    @Suppress("UNCHECKED_CAST")
    override fun convertToPublic(coreObject: CoreJob?): Job<*>? = coreObject?.let {
        // For example, a core job whose objectType is GEOPROCESSINGJOB is cast to
        // CoreGeoprocessingJob and wrapped by GeoprocessingJob.Factory, and the wrapper is
        // returned as Job<*>.
        when (it.objectType) {

            CoreJobType.DOWNLOADPREPLANNEDOFFLINEMAPJOB -> DownloadPreplannedOfflineMapJob.Factory.convertToPublic(it as CoreDownloadPreplannedOfflineMapJob) as Job<*>

            CoreJobType.ESTIMATETILECACHESIZEJOB -> EstimateTileCacheSizeJob.Factory.convertToPublic(it as CoreEstimateTileCacheSizeJob) as Job<*>

            CoreJobType.EXPORTTILECACHEJOB -> ExportTileCacheJob.Factory.convertToPublic(it as CoreExportTileCacheJob) as Job<*>

            CoreJobType.EXPORTVECTORTILESJOB -> ExportVectorTilesJob.Factory.convertToPublic(it as CoreExportVectorTilesJob) as Job<*>

            CoreJobType.GENERATEGEODATABASEJOB -> GenerateGeodatabaseJob.Factory.convertToPublic(it as CoreGenerateGeodatabaseJob) as Job<*>

            CoreJobType.GENERATEOFFLINEMAPJOB -> GenerateOfflineMapJob.Factory.convertToPublic(it as CoreGenerateOfflineMapJob) as Job<*>

            CoreJobType.GEOPROCESSINGJOB -> GeoprocessingJob.Factory.convertToPublic(it as CoreGeoprocessingJob) as Job<*>

            CoreJobType.OFFLINEMAPSYNCJOB -> OfflineMapSyncJob.Factory.convertToPublic(it as CoreOfflineMapSyncJob) as Job<*>

            CoreJobType.SYNCGEODATABASEJOB -> SyncGeodatabaseJob.Factory.convertToPublic(it as CoreSyncGeodatabaseJob) as Job<*>

            else -> throw NotImplementedError("Type conversion for ${it.objectType} not implemented.")
        }
    }

}
