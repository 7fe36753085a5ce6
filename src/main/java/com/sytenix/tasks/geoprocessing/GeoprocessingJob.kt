package com.sytenix.tasks.geoprocessing

import com.sytenix.internal.jni.CoreGeoprocessingJob
import com.sytenix.internal.jni.CoreJob
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.tasks.Job
import com.sytenix.tasks.JobImpl

/**
 * This job handles a geoprocessing task operation on the server.
 */
public class GeoprocessingJob internal constructor(
    internal val coreGeoprocessingJob: CoreGeoprocessingJob,
    addToCache: Boolean
) : Job<GeoprocessingResult> {

    /**
     * Caching factory that wraps [CoreGeoprocessingJob] instances.
     */
    internal object Factory : WrapperCachingFactory<CoreGeoprocessingJob, GeoprocessingJob>(
        ::GeoprocessingJob
    )

    public companion object {
        /**
         * Deserializes the Job from its JSON representation.
         * This operation is reverse of [Job.toJson].
         *
         * @param json Json string of this Job
         *
         * @return Job Restored Job from the specified Json String, or null if it cannot be restored
         */
        public fun fromJsonOrNull(json: String): GeoprocessingJob? = runCatching {
            // Any exception from parsing or conversion becomes null through runCatching. The as?
            // cast also gives null when the JSON restores a job of another type.
            JobImpl.Factory.convertToPublic(CoreJob.fromJSON(json)) as? GeoprocessingJob
        }.getOrNull()
    }

    /**
     * Delegate object that handles common job functions.
     */
    private val delegate =
        JobImpl<GeoprocessingResult>(coreGeoprocessingJob) {
            // The lambda defers reading the core result until the delegate invokes it.
            GeoprocessingResult.Factory.convertToPublic(coreGeoprocessingJob.result)!!
        }

    /**
     * Filled on the first read of parameters and reused on every later read.
     */
    private lateinit var _parameters: GeoprocessingParameters

    /**
     * Gets the geoprocessing parameters of the job.
     */
    public val parameters: GeoprocessingParameters
        get() {
            if (!::_parameters.isInitialized) {
                // The !! throws a NullPointerException if the core parameters convert to null.
                _parameters = GeoprocessingParameters.Factory.convertToPublic(coreGeoprocessingJob.parameters)!!
            }
            return _parameters
        }

    /**
     * Cancels the job asynchronously.
     */
    public override suspend fun cancel(): Result<Boolean> = delegate.cancel()

    /**
     * Checks the status of the job asynchronously.
     */
    public override suspend fun checkStatus(): Result<Boolean> = delegate.checkStatus()

    /**
     * Messages reported by the job.
     */
    public override val messages
        get() = delegate.messages

    /**
     * Progress values of the job.
     */
    public override val progress
        get() = delegate.progress

    /**
     * Attempts to pause the job.
     *
     * @return returns true if the job could be paused.
     */
    public override fun pause(): Boolean = delegate.pause()

    /**
     * Job's server id.
     */
    override fun getServerJobId(): String = delegate.getServerJobId()

    /**
     * Returns the job result.
     */
    public override suspend fun result(): Result<GeoprocessingResult> = delegate.result()

    /**
     * Status of the job.
     */
    public override val status
        get() = delegate.status

    /**
     * Attempts to start the job.
     *
     * @return returns true if the job could be started.
     */
    public override fun start(): Boolean = delegate.start()

    /**
     * The JSON representation of the job.
     */
    public override fun toJson(): String = delegate.toJson()

    /**
     * Declared last, so it runs after delegate has been initialized. Any wrapper put in the cache
     * is therefore fully built.
     */
    init {
        // When addToCache is true, this wrapper is registered with the factory's cache under its
        // core job.
        if (addToCache) Factory.cache(coreGeoprocessingJob, this)
    }
}
