package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreGenerateOfflineMapJob
import com.sytenix.internal.jni.CoreJob
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.ArcGISMap
import com.sytenix.tasks.Job
import com.sytenix.tasks.JobImpl

/**
 * Represents a task job that creates an [ArcGISMap] for offline use.
 *
 * Jobs can be started directly by calling [start]. The result of the job is returned as a
 * [GenerateOfflineMapResult].
 *
 * A [GenerateOfflineMapJob] can also be serialized using [toJson] to a JSON [String] and then restored later using
 * [Companion.fromJsonOrNull].
 *
 * A generate offline map job reports progress periodically and can report messages.
 */
public class GenerateOfflineMapJob internal constructor(
    internal val coreGenerateOfflineMapJob: CoreGenerateOfflineMapJob,
    addToCache: Boolean
) :
    Job<GenerateOfflineMapResult> by JobImpl(
        coreJob = coreGenerateOfflineMapJob,
        resultCreator = {
            GenerateOfflineMapResult.Factory.convertToPublic(coreGenerateOfflineMapJob.result)!!
        }
    ) {

    // Registering in the factory cache lets later conversions of the same core job return this
    // wrapper instead of a new one; passing false leaves this wrapper out of the cache.
    init {
        if (addToCache) {
            Factory.cache(coreGenerateOfflineMapJob, this)
        }
    }

    internal companion object {
        @Suppress("UNCHECKED_CAST")
        fun fromJsonOrNull(json: String): GenerateOfflineMapJob? = kotlin.runCatching {
            // Malformed JSON, or JSON for another job type where the cast fails, yields null
            // rather than an exception.
            JobImpl.Factory.convertToPublic(CoreJob.fromJSON(json)) as GenerateOfflineMapJob
        }.getOrNull()
    }

    // Null means not yet converted, so if the core value is itself null, the conversion runs again
    // on each read.
    private var _onlineMap: ArcGISMap? = null

    private var _parameterOverrides: GenerateOfflineMapParameterOverrides? = null

    private lateinit var _parameters: GenerateOfflineMapParameters

    private var _task: OfflineMapTask? = null

    /**
     * The path to the directory that all of the downloaded files for the [GenerateOfflineMapJob] use.
     */
    public val downloadDirectoryPath: String
        get() = coreGenerateOfflineMapJob.downloadDirectoryPath

    /**
     * The online map to be taken offline.
     */
    public val onlineMap: ArcGISMap?
        get() = _onlineMap ?: ArcGISMap.Factory.convertToPublic(
            coreGenerateOfflineMapJob.onlineMap
        ).also { _onlineMap = it }

    /**
     * The [GenerateOfflineMapParameterOverrides] used for this job instance.
     */
    public val parameterOverrides: GenerateOfflineMapParameterOverrides?
        get() = _parameterOverrides ?: GenerateOfflineMapParameterOverrides.Factory.convertToPublic(
            coreGenerateOfflineMapJob.parameterOverrides
        ).also { _parameterOverrides = it }

    /**
     * The [GenerateOfflineMapParameters] used for this job instance.
     */
    public val parameters: GenerateOfflineMapParameters
        get() {
            // Converted once on first read; the non-null assertion throws if the core job reports
            // no parameters.
            if (!::_parameters.isInitialized) {
                _parameters = GenerateOfflineMapParameters.Factory.convertToPublic(
                    coreGenerateOfflineMapJob.parameters
                )!!
            }
            return _parameters
        }

    /**
     * The [OfflineMapTask] used to generate this job.
     */
    internal val task: OfflineMapTask?
        get() = _task ?: OfflineMapTask.Factory.convertToPublic(coreGenerateOfflineMapJob.task).also { _task = it }

    internal object Factory:
        WrapperCachingFactory<CoreGenerateOfflineMapJob, GenerateOfflineMapJob>(::GenerateOfflineMapJob)
}
