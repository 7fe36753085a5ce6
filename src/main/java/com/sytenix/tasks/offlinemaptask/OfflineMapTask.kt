package com.sytenix.tasks.offlinemaptask

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.geometry.Geometry
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreEnsureOnlineMapHasRequestHandlerCallbackListener
import com.sytenix.internal.jni.CoreOfflineMapTask
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.PortalItem
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import com.sytenix.internal.collections.convertToPublic
import kotlin.coroutines.cancellation.CancellationException

/**
 * A task that takes a web map offline.
 *
 * The web map can be specified by either an [ArcGISMap] or a [PortalItem] which
 * represents a map item in a portal.
 */
public class OfflineMapTask internal constructor(
    internal val coreOfflineMapTask: CoreOfflineMapTask
) :
    Loadable by LoadableImplWithCore(coreOfflineMapTask) {

    // private MutableSharedFlow so that we can emit a value to on demand to trigger the event.
    private val _ensureOnlineMapHasRequestHandler = MutableSharedFlow<Unit>(
        0,
        1,
        BufferOverflow.DROP_OLDEST
    )

    /**
     * A flow of the events raised when the core task asks that the online map has a request handler.
     */
    internal val ensureOnlineMapHasRequestHandler: SharedFlow<Unit> =
        _ensureOnlineMapHasRequestHandler.asSharedFlow()

    /**
     * A listener which is invoked when the offline map task requests that an online map
     * needs a request handler. Each call emits an event to [ensureOnlineMapHasRequestHandler].
     */
    private val ensureOnlineMapHasRequestHandlerCallbackListener = CoreEnsureOnlineMapHasRequestHandlerCallbackListener {
        // The core invokes this callback outside any coroutine, so it uses the non-suspending
        // tryEmit. With a DROP_OLDEST buffer, tryEmit always succeeds and never blocks the core
        // thread.
        _ensureOnlineMapHasRequestHandler.tryEmit(Unit)
    }

    /**
     * Creates an [OfflineMapTask] from an [ArcGISMap].
     */
    public constructor(onlineMap: ArcGISMap) : this(CoreOfflineMapTask(onlineMap.coreMap)) {
        // The secondary constructor body runs after the primary constructor's property
        // initializers. This assignment therefore is not reset by the `= null` initializer, and
        // the getter returns the caller's own instance rather than a new wrapper.
        _onlineMap = onlineMap
    }

    /**
     * Creates an [OfflineMapTask] from a [PortalItem] which represents a web map in a portal.
     */
    public constructor(portalItem: PortalItem) : this(CoreOfflineMapTask(portalItem.corePortalItem)) {
        // Same ordering as the map constructor: this keeps the caller's PortalItem so the getter
        // returns that exact object.
        _portalItem = portalItem
    }

    /**
     * This must stay below the listener's declaration, because properties and init blocks run in
     * source order. Above it, the listener would still be null when it is registered with the core
     * task.
     */
    init {
        coreOfflineMapTask.setEnsureOnlineMapHasRequestHandlerCallback(ensureOnlineMapHasRequestHandlerCallbackListener)
    }

    /**
     * Associated online map.
     */
    private var _onlineMap: ArcGISMap? = null
    public val onlineMap: ArcGISMap?
        get() {
            // A null cache does not count as a hit. A task whose core has no online map asks the
            // core again on every access, and a non-null result is cached from then on.
            return _onlineMap ?: ArcGISMap.Factory.convertToPublic(coreOfflineMapTask.getOnlineMap())
                .also { _onlineMap = it }
        }

    /**
     * Associated portal item.
     */
    private var _portalItem: PortalItem? = null
    public val portalItem: PortalItem?
        get() {
            // Same caching rule as onlineMap: a null result is never treated as cached, so it is
            // fetched again on the next access.
            return _portalItem ?: PortalItem.Factory.convertToPublic(coreOfflineMapTask.portalItem)
                .also { _portalItem = it }
        }

    /**
     * Creates default [DownloadPreplannedOfflineMapParameters] for a chosen [PreplannedMapArea].
     *
     * The generated default parameters are used as input to [createDownloadPreplannedOfflineMapJob].
     * Returns a failed result if there is an error in generating the default parameters; cancellation is rethrown.
     */
    public suspend fun createDefaultDownloadPreplannedOfflineMapParameters(
        preplannedMapArea: PreplannedMapArea
    ): Result<DownloadPreplannedOfflineMapParameters> {
        // runCatching also catches CancellationException, and `!!` turns a null conversion into a
        // NullPointerException. Both become a failed Result at first.
        val result = runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreOfflineMapTask.createDefaultDownloadPreplannedOfflineMapParametersAsync(
                    preplannedMapArea.corePreplannedMapArea
                )
            )!!
                .await { coreElement ->
                    DownloadPreplannedOfflineMapParameters.Factory.convertToPublic(
                        coreElement.valueAsDownloadPreplannedOfflineMapParameters
                    )!!
                }
        }
        // Cancellation is rethrown so the calling coroutine is still cancelled instead of getting
        // a failed Result. Every other exception stays inside the returned Result.
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * Creates default offline map generation parameters using the given [areaOfInterest].
     *
     * @param areaOfInterest the area of interest
     * @param minScale the minimum scale to use for level determination. Defaults to 0
     * @param maxScale the maximum scale to use for level determination. Defaults to 0
     */
    public suspend fun createDefaultGenerateOfflineMapParameters(
        areaOfInterest: Geometry,
        minScale: Double = 0.0,
        maxScale: Double = 0.0
    ): Result<GenerateOfflineMapParameters> {
        // Passing 0.0 for minScale and maxScale, the defaults, forwards zeros to the core
        // unchanged.
        val result = runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreOfflineMapTask.createDefaultGenerateOfflineMapParametersWithAreaOfInterestMinScaleMaxScaleAsync(
                    areaOfInterest.coreGeometry,
                    minScale,
                    maxScale
                )
            )!!
                .await { coreElement ->
                    GenerateOfflineMapParameters.Factory.convertToPublic(
                        coreElement.valueAsGenerateOfflineMapParameters
                    )!!
                }
        }
        // Rethrow cancellation so it propagates; other failures are returned in the Result.
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * Creates a [DownloadPreplannedOfflineMapJob].
     *
     * @param[parameters] Configuration of how the map should be taken offline.
     * @param[downloadDirectoryPath] Path to the folder where the map will be taken offline.
     * @return [DownloadPreplannedOfflineMapJob] that will be generating an offline map.
     */
    public fun createDownloadPreplannedOfflineMapJob(
        parameters: DownloadPreplannedOfflineMapParameters,
        downloadDirectoryPath: String
    ): DownloadPreplannedOfflineMapJob {
        return coreOfflineMapTask.downloadPreplannedOfflineMapWithParameters(
            parameters.coreDownloadPreplannedOfflineMapParameters,
            downloadDirectoryPath
        ).let { coreDownloadPreplannedOfflineMapJob ->
            DownloadPreplannedOfflineMapJob.Factory.convertToPublic(coreDownloadPreplannedOfflineMapJob)!!
        }
    }

    /**
     * Creates a [GenerateOfflineMapJob]. If [overrides] is null (the default) the job is created from the
     * parameters alone. Otherwise, the overrides are passed to the job as well.
     *
     * @param parameters the parameters for offline map generation
     * @param downloadDirectoryPath the directory where the offline map will be stored on disk
     * @param overrides optional overrides to apply to the parameters. Defaults to null.
     * @return the [GenerateOfflineMapJob]
     */
    public fun createGenerateOfflineMapJob(
        parameters: GenerateOfflineMapParameters,
        downloadDirectoryPath: String,
        overrides: GenerateOfflineMapParameterOverrides? = null
    ): GenerateOfflineMapJob {
        // A null overrides value uses the core call that takes only parameters and directory;
        // otherwise the overrides are forwarded as well.
        return if (overrides == null) {
            coreOfflineMapTask.generateOfflineMap(
                parameters.coreGenerateOfflineMapParameters,
                downloadDirectoryPath
            )
                .let { coreGenerateOfflineMapJob -> GenerateOfflineMapJob.Factory.convertToPublic(coreGenerateOfflineMapJob)!! }
        } else {
            coreOfflineMapTask.generateOfflineMapWithParametersDownloadDirectoryParameterOverrides(
                parameters.coreGenerateOfflineMapParameters,
                downloadDirectoryPath,
                overrides.coreGenerateOfflineMapParameterOverrides,
            )
                .let { coreGenerateOfflineMapJob -> GenerateOfflineMapJob.Factory.convertToPublic(coreGenerateOfflineMapJob)!! }
        }
    }

    /**
     * Returns parameter overrides for the specified [parameters].
     *
     * The returned [GenerateOfflineMapParameterOverrides] can be modified as required, and used when creating a
     * [GenerateOfflineMapJob] using [createGenerateOfflineMapJob].
     *
     * @param parameters The parameters for which to create the overrides.
     * @return A result holding a [GenerateOfflineMapParameterOverrides] object, or the failure.
     */
    public suspend fun createGenerateOfflineMapParameterOverrides(
        parameters: GenerateOfflineMapParameters
    ): Result<GenerateOfflineMapParameterOverrides> {
        // Failures, including a null conversion caught through `!!`, become a failed Result.
        val result = runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreOfflineMapTask.createGenerateOfflineMapParameterOverridesAsync(
                    parameters.coreGenerateOfflineMapParameters
                )
            )!!
                .await { coreElement ->
                    GenerateOfflineMapParameterOverrides.Factory.convertToPublic(
                        coreElement.valueAsGenerateOfflineMapParameterOverrides
                    )!!
                }
        }
        // Cancellation must propagate rather than be reported as a failed Result.
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * Returns the offline map capabilities for generating an offline map with the provided [parameters].
     *
     * @param parameters The parameters for which to verify the capabilities.
     * @return A result holding an [OfflineMapCapabilities] object, or the failure.
     */
    public suspend fun getOfflineMapCapabilities(parameters: GenerateOfflineMapParameters): Result<OfflineMapCapabilities> {
        val result = runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreOfflineMapTask.getOfflineMapCapabilitiesAsync(parameters.coreGenerateOfflineMapParameters)
            )!!
                .await { coreElement ->
                    OfflineMapCapabilities.Factory.convertToPublic(coreElement.valueAsOfflineMapCapabilities)!!
                }
        }
        // Rethrow cancellation; every other exception is returned inside the Result.
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * Gets the preplanned map areas from the service associated with the OfflineMapTask.
     *
     * @return a result holding the preplanned map areas, or the failure
     */
    public suspend fun getPreplannedMapAreas(): Result<List<PreplannedMapArea>> {
        // The core result element is converted into a public list of PreplannedMapArea.
        val result = runCatching {
            CoreTaskWrapper.Factory.convertToPublic(coreOfflineMapTask.getPreplannedMapAreasAsync())!!
                .await { coreElement -> coreElement.valueAsArray.convertToPublic<PreplannedMapArea>() }
        }
        // As in the other suspend functions, only cancellation escapes; other errors stay in the
        // Result.
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * Wraps an existing CoreOfflineMapTask through the internal constructor. In that case
     * _onlineMap and _portalItem start null and are read lazily from the core.
     */
    internal object Factory : WrappingFactory<CoreOfflineMapTask, OfflineMapTask>(::OfflineMapTask)
}
