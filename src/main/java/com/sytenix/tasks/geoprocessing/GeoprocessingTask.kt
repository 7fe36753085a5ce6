package com.sytenix.tasks.geoprocessing

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreGeoprocessingTask
import com.sytenix.internal.wrapping.WrappingFactory
import java.util.concurrent.CancellationException

/**
 * This class represents a geoprocessing task. It takes a URL as input and [load] can be used to fetch the metadata
 * for this service.
 */
public class GeoprocessingTask internal constructor(
    internal val coreGeoprocessingTask: CoreGeoprocessingTask
) : Loadable by LoadableImplWithCore(coreGeoprocessingTask) {

    /**
     * Constructs an object with URL to a geoprocessing service.
     */
    public constructor(url: String) : this(CoreGeoprocessingTask(url))

    /**
     * The URL to a geoprocessing service. This is a read-only property set in the
     * constructor.
     */
    public val url: String
        get() = coreGeoprocessingTask.url

    /**
     * The cache is filled only by a non-null conversion. While the core value is null, each read
     * converts again.
     */
    private var _geoprocessingTaskInfo: GeoprocessingTaskInfo? = null
    /**
     * Generic metadata about the geoprocessing task.
     */
    public val geoprocessingTaskInfo: GeoprocessingTaskInfo?
        get() = _geoprocessingTaskInfo
            ?: GeoprocessingTaskInfo.Factory.convertToPublic(coreGeoprocessingTask.geoprocessingTaskInfo)
                .also { _geoprocessingTaskInfo = it }

    /**
     * Asynchronously fetches the default parameters for the geoprocessing task.
     * Cancellation is rethrown instead of being returned as a failure.
     */
    public suspend fun createDefaultParameters(): Result<GeoprocessingParameters> {
        // runCatching also catches CancellationException. The check below rethrows it, so
        // coroutine cancellation propagates instead of being returned as a failure.
        return runCatching<GeoprocessingParameters> {
            // The !! turns a null wrapper into a NullPointerException, which runCatching returns
            // as a failure.
            val taskWrapper =
                CoreTaskWrapper.Factory.convertToPublic(coreGeoprocessingTask.createDefaultParametersAsync())!!
            // This suspends until the core task finishes. A null converted result also becomes a
            // failure through !!.
            taskWrapper.await { element ->
                GeoprocessingParameters.Factory.convertToPublic(element.valueAsGeoprocessingParameters)!!
            }
        }.also { result ->
            result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        }
    }

    /**
     * Creates a new job with the specified parameters of type [GeoprocessingParameters].
     */
    public fun createJob(parameters: GeoprocessingParameters): GeoprocessingJob {
        // This call is not wrapped in runCatching, so a null job throws a NullPointerException
        // directly to the caller.
        return GeoprocessingJob.Factory.convertToPublic(
            coreGeoprocessingTask.createJob(parameters.coreGeoprocessingParameters)
        )!!
    }

    internal object Factory :
        WrappingFactory<CoreGeoprocessingTask, GeoprocessingTask>(::GeoprocessingTask)
}
