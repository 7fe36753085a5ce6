package com.sytenix.tasks.geodatabase

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreJob
import com.sytenix.internal.jni.CoreSyncGeodatabaseJob
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.tasks.Job
import com.sytenix.tasks.JobImpl

/**
 * A [Job] representing the status and result of synchronizing a geodatabase.
 *
 * When complete, the job will hold the result as a collection of [SyncLayerResult] objects.
 */
public class SyncGeodatabaseJob(
    internal val coreSyncGeodatabaseJob: CoreSyncGeodatabaseJob,
    addToCache: Boolean
) : Job<List<SyncLayerResult>> by JobImpl<List<SyncLayerResult>>(coreSyncGeodatabaseJob, { coreSyncGeodatabaseJob.result.convertToPublic() }) {

    init {
        // Factory.cache is only called when addToCache is true.
        if (addToCache) Factory.cache(coreSyncGeodatabaseJob, this)
    }

    // Holds the converted delta info after the first read. If the conversion gives null, null is
    // stored and the next read converts again.
    private var _geodatabaseDeltaInfo: GeodatabaseDeltaInfo? = null

    /**
     * Geodatabase delta information.
     *
     * @see GeodatabaseDeltaInfo
     */
    public val geodatabaseDeltaInfo: GeodatabaseDeltaInfo?
        get() = _geodatabaseDeltaInfo ?: GeodatabaseDeltaInfo.Factory.convertToPublic(coreSyncGeodatabaseJob.geodatabaseDeltaInfo)
            .also { _geodatabaseDeltaInfo = it }

    // The constructor reference takes both the core job and addToCache, so this factory decides
    // whether init registers the wrapper.
    internal object Factory : WrapperCachingFactory<CoreSyncGeodatabaseJob, SyncGeodatabaseJob>(::SyncGeodatabaseJob)

    // Lets Kotlin callers write SyncGeodatabaseJob.fromJsonOrNull.
    public companion object {
        /**
         * Creates a [SyncGeodatabaseJob] from a json string, or returns null if that fails.
         *
         * @param json the json string to use to create a [SyncGeodatabaseJob] instance
         */
        public fun fromJsonOrNull(json: String): SyncGeodatabaseJob? = runCatching {
            // runCatching turns a JSON parse failure and a failed cast (JSON for a different job
            // type) into null.
            JobImpl.Factory.convertToPublic(CoreJob.fromJSON(json)) as SyncGeodatabaseJob
        }.getOrNull()
    }
}
