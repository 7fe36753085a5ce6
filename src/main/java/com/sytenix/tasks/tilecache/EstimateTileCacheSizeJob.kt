/*
 * Wraps a core tile-cache size estimate job as a public Job by delegating to JobImpl, whose lambda
 * converts the core result into an EstimateTileCacheSizeResult. The constructor can register the
 * wrapper in a caching factory keyed by its core job.
 */
package com.sytenix.tasks.tilecache

import com.sytenix.internal.jni.CoreEstimateTileCacheSizeJob
import com.sytenix.internal.jni.CoreJob
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.tasks.Job
import com.sytenix.tasks.JobImpl

public class EstimateTileCacheSizeJob(
    internal val coreEstimateTileCacheSizeJob: CoreEstimateTileCacheSizeJob,
    addToCache: Boolean
) : Job<EstimateTileCacheSizeResult> by JobImpl(coreEstimateTileCacheSizeJob, {
    /**
     * The non-null assertion throws if the core result converts to null.
     */
    EstimateTileCacheSizeResult.Factory.convertToPublic(coreEstimateTileCacheSizeJob.result)!!
}) {

    init {
        if (addToCache) Factory.cache(coreEstimateTileCacheSizeJob, this)
    }

    public companion object {
        /**
         * Restores a job from its JSON form, or returns `null` if that fails.
         */
        public fun fromJsonOrNull(json: String): EstimateTileCacheSizeJob? = runCatching {
            // A job of another type fails the cast, and runCatching turns that into null.
            JobImpl.Factory.convertToPublic(CoreJob.fromJSON(json)) as EstimateTileCacheSizeJob
        }.getOrNull()
    }

    internal object Factory : WrapperCachingFactory<
        CoreEstimateTileCacheSizeJob,
        EstimateTileCacheSizeJob>(::EstimateTileCacheSizeJob)
}
