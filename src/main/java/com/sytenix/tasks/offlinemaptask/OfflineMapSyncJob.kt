package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.collections.ObservableListFlow
import com.sytenix.internal.jni.CoreJob
import com.sytenix.internal.jni.CoreOfflineMapSyncJob
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.PortalItem
import com.sytenix.tasks.Job
import com.sytenix.tasks.JobImpl
import com.sytenix.tasks.geodatabase.GeodatabaseDeltaInfo
import kotlinx.coroutines.flow.StateFlow

/**
 * A [Job] that synchronizes an offline map and produces an [OfflineMapSyncResult].
 *
 * @see OfflineMapSyncParameters
 * @see OfflineMapSyncResult
 */
public class OfflineMapSyncJob internal constructor(
    internal val coreOfflineMapSyncJob: CoreOfflineMapSyncJob,
    addToCache: Boolean,
) : Job<OfflineMapSyncResult> by JobImpl(coreOfflineMapSyncJob, {
    /**
     * Supplies the job's result by converting the core result each time this lambda is invoked.
     */
    OfflineMapSyncResult.Factory.convertToPublic(coreOfflineMapSyncJob.result)!!
}) {
    // Backing fields for the lazy getters below. Each is filled on first read, so later reads
    // return the same instance.
    private lateinit var _geodatabaseDeltaInfos: StateFlow<List<GeodatabaseDeltaInfo>>
    private lateinit var _parameters: OfflineMapSyncParameters
    private lateinit var _portalItems: StateFlow<List<PortalItem>>

    init {
        if (addToCache) {
            // Registers this wrapper against its core job, so the factory hands back this instance
            // rather than a second wrapper for that core job.
            Factory.cache(coreOfflineMapSyncJob, this)
        }
    }

    /**
     * The geodatabase delta infos of this job, as a list flow.
     */
    public val geodatabaseDeltaInfos: StateFlow<List<GeodatabaseDeltaInfo>>
        get() {
            if (::_geodatabaseDeltaInfos.isInitialized) {
                return _geodatabaseDeltaInfos
            }
            // Built once and kept, so every caller observes the same list flow for this job.
            return ObservableListFlow<GeodatabaseDeltaInfo>(coreOfflineMapSyncJob.geodatabaseDeltaInfos)
                .also { _geodatabaseDeltaInfos = it }
        }

    /**
     * Offline map parameters for [OfflineMapSyncJob].
     */
    public val parameters: OfflineMapSyncParameters
        get() {
            if (::_parameters.isInitialized) {
                return _parameters
            }
            // The !! throws if the core parameters convert to null. The converted object is kept,
            // so later reads return the same instance.
            return OfflineMapSyncParameters.Factory.convertToPublic(coreOfflineMapSyncJob.parameters)!!
                .also { _parameters = it }
        }

    /**
     * The portal items of this job, as a list flow.
     */
    internal val portalItems: StateFlow<List<PortalItem>>
        get() {
            if (::_portalItems.isInitialized) {
                return _portalItems
            }
            return ObservableListFlow<PortalItem>(coreOfflineMapSyncJob.portalItems)
                .also { _portalItems = it }
        }

    public companion object {
        /**
         * Creates a [OfflineMapSyncJob] object from a job in JSON format,
         * or returns null if that fails.
         */
        public fun fromJsonOrNull(json: String): OfflineMapSyncJob? =
            try {
                // The cast throws when the JSON describes a different job type. That, like a parse
                // failure, is caught below.
                JobImpl.Factory.convertToPublic(CoreJob.fromJSON(json)) as OfflineMapSyncJob
            } catch (e: Throwable) {
                // Every failure, including a wrong job type, yields null rather than an exception.
                null
            }
    }

    /**
     * Wraps [CoreOfflineMapSyncJob] objects and caches the wrappers.
     */
    internal object Factory :
        WrapperCachingFactory<CoreOfflineMapSyncJob, OfflineMapSyncJob>(::OfflineMapSyncJob)
}
