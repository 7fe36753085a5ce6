package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreDownloadPreplannedOfflineMapJob
import com.sytenix.internal.jni.CoreJob
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.ArcGISMap
import com.sytenix.tasks.Job
import com.sytenix.tasks.JobImpl

/**
 * A [Job] for generating a preplanned mobile map package on an [OfflineMapTask].
 */
public class DownloadPreplannedOfflineMapJob(
    internal val coreDownloadPreplannedOfflineMapJob: CoreDownloadPreplannedOfflineMapJob,
    addToCache: Boolean
) : Job<DownloadPreplannedOfflineMapResult> by JobImpl(
    coreDownloadPreplannedOfflineMapJob,
    {
        // Retrieves the job result.
        DownloadPreplannedOfflineMapResult.Factory.convertToPublic(coreDownloadPreplannedOfflineMapJob.result)!!
    }
) {
    init {
        // The wrapper is stored in the factory cache, keyed by the core job, only when addToCache
        // is true.
        if (addToCache) Factory.cache(coreDownloadPreplannedOfflineMapJob, this)
    }

    /**
     * The local path where the mobile map package will be saved.
     */
    public val downloadDirectoryPath: String
        get() = coreDownloadPreplannedOfflineMapJob.downloadDirectoryPath

    // The wrapped map is kept after the first read. A null conversion is not kept, so the core is
    // asked again on the next read.
    private var _onlineMap: ArcGISMap? = null
    /**
     * The online map used to generate this mobile map package.
     */
    public val onlineMap: ArcGISMap?
        get() = _onlineMap ?: ArcGISMap.Factory.convertToPublic(coreDownloadPreplannedOfflineMapJob.onlineMap)
            .also { _onlineMap = it }

    private lateinit var _parameters: DownloadPreplannedOfflineMapParameters
    /**
     * Parameters for performing a preplanned offline map download job.
     */
    public val parameters: DownloadPreplannedOfflineMapParameters
        get() {
            // The lateinit field doubles as the "already converted" flag. The conversion is
            // asserted non-null, so a null core parameters object throws NullPointerException on
            // access.
            if (::_parameters.isInitialized) return _parameters
            return DownloadPreplannedOfflineMapParameters.Factory.convertToPublic(
                coreDownloadPreplannedOfflineMapJob.parameters
            )!!.also { _parameters = it }
        }

    private var _task: OfflineMapTask? = null
    /**
     * The task that created this job.
     */
    internal val task: OfflineMapTask?
        get() = _task ?: OfflineMapTask.Factory.convertToPublic(coreDownloadPreplannedOfflineMapJob.task)
            .also { _task = it }

    public companion object {

        /**
         * Creates a `DownloadPreplannedOfflineMapJob` object from JSON, or returns
         * null if JSON deserialization fails.
         *
         * @param json the JSON string to deserialize
         */
        public fun fromJsonOrNull(json: String): DownloadPreplannedOfflineMapJob? {
            try {
                // Any failure yields null instead of an exception. This covers invalid JSON and
                // also JSON for another job type, which fails the cast.
                return JobImpl.Factory.convertToPublic(CoreJob.fromJSON(json)) as DownloadPreplannedOfflineMapJob
            }
            catch (e: Throwable){
                return null
            }
        }
    }

    // The constructor reference takes both the core job and the addToCache flag.
    internal object Factory :
        WrapperCachingFactory<CoreDownloadPreplannedOfflineMapJob,
                DownloadPreplannedOfflineMapJob>(::DownloadPreplannedOfflineMapJob)
}
