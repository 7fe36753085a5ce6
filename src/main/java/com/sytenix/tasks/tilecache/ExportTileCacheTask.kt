package com.sytenix.tasks.tilecache

import com.sytenix.ApiKeyResource
import com.sytenix.ApiKeyResourceImpl
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.arcgisservices.ArcGISMapServiceInfo
import com.sytenix.geometry.Geometry
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreExportTileCacheTask
import com.sytenix.internal.wrapping.WrappingFactory
import java.util.concurrent.CancellationException

/**
 * A task for exporting a tile cache from an Export Tile Cache service.
 */
public class ExportTileCacheTask(internal val coreExportTileCacheTask: CoreExportTileCacheTask) :
    ApiKeyResource by ApiKeyResourceImpl(coreExportTileCacheTask),
    Loadable by LoadableImplWithCore(coreExportTileCacheTask) {

    /**
     * Create a new instance of ExportTileCacheTask using a URL to the Export Tile Cache service.
     *
     * @param url URL to the Export Tile Cache service.
     */
    public constructor(url: String): this(CoreExportTileCacheTask(url))

    private var _mapServiceInfo: ArcGISMapServiceInfo? = null

    /**
     * The service information for the Export Tile Cache service, fetched once and then cached.
     */
    public val mapServiceInfo: ArcGISMapServiceInfo?
        get() {
            // Only a non-null value is cached, so if the core returns no service info, the core is
            // queried again on the next read instead of remembering the null.
            if (_mapServiceInfo == null) {
                _mapServiceInfo = ArcGISMapServiceInfo.Factory.convertToPublic(coreExportTileCacheTask.getMapServiceInfo())
            }
            return _mapServiceInfo
        }

    /**
     * The URL for the Export Tile Cache service.
     */
    public val url: String
        get() = coreExportTileCacheTask.getURL()!!

    /**
     * Creates a set of default [ExportTileCacheParameters] for the given area and scale range.
     *
     * @param areaOfInterest to define the extent of the exported tile cache.
     * @param minScale the minimum scale for which the tiles have to be exported.
     * @param maxScale the maximum scale for which the tiles have to be exported.
     */
    public suspend fun createDefaultExportTileCacheParameters(areaOfInterest: Geometry, minScale: Double, maxScale: Double): Result<ExportTileCacheParameters> = runCatching {
        // The core call only starts the operation; the result is not available until the wrapped
        // task is awaited below.
        val coreCreateDefaultExportTileCacheParametersTask =
            coreExportTileCacheTask.createDefaultExportTileCacheParametersAsync(
                areaOfInterest.coreGeometry,
                minScale,
                maxScale
            )

        // Inside runCatching, a null wrapper or a null converted parameters object throws from the
        // !! and is returned as a failed Result rather than thrown to the caller.
        val kotlinTask = CoreTaskWrapper.Factory.convertToPublic(coreCreateDefaultExportTileCacheParametersTask)!!
        kotlinTask.await { element: CoreElement ->
            ExportTileCacheParameters.Factory.convertToPublic(
                element.getValueAsExportTileCacheParameters()
            )!!
        }
    }.also { result ->
        // Cancellation is propagated instead of being returned as a failure.
        val exception = result.exceptionOrNull()
        // runCatching also catches CancellationException, so it is rethrown here; otherwise a
        // cancelled coroutine would keep running with a failure value.
        if (exception is CancellationException) throw exception
    }

    /**
     * Creates an [EstimateTileCacheSizeJob] for estimating the size of the tile cache based on the provided [parameters].
     */
    public fun createEstimateTileCacheSizeJob(parameters: ExportTileCacheParameters): EstimateTileCacheSizeJob {
        // This function is not wrapped in Result, so a null wrapper here surfaces as an exception
        // thrown directly to the caller.
        return EstimateTileCacheSizeJob.Factory.convertToPublic(
            coreExportTileCacheTask.estimateTileCacheSize(parameters.coreExportTileCacheParameters)
        )!!
    }

    /**
     * Creates an [ExportTileCacheJob] for exporting a tile cache based on [parameters].
     * The results are downloaded to the [downloadFilePath].
     */
    public fun createExportTileCacheJob(
        parameters: ExportTileCacheParameters,
        downloadFilePath: String
    ): ExportTileCacheJob {
        // As with the estimate job, a null wrapper throws directly instead of being returned as a
        // failure.
        return ExportTileCacheJob.Factory.convertToPublic(
            coreExportTileCacheTask.exportTileCache(parameters.coreExportTileCacheParameters, downloadFilePath)
        )!!
    }

    public object Factory : WrappingFactory<CoreExportTileCacheTask, ExportTileCacheTask>(::ExportTileCacheTask)
}
