/*
 * RouteTask wraps a native core route task and exposes its routing operations as suspend
 * functions. The API key, loading and resource behaviours are delegated to helper objects that all
 * share the same core object. Each operation starts an async core call, wraps the returned core
 * task, awaits it and converts the core value to its public type. Any failure becomes a failed
 * Result, except cancellation, which is rethrown to the caller.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.ApiKeyResource
import com.sytenix.ApiKeyResourceImpl
import com.sytenix.ArcGISEnvironment
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.ResourceProvider
import com.sytenix.Resourceable
import com.sytenix.ResourceableImpl
import com.sytenix.checkApplicationContext
import com.sytenix.data.FeatureCollection
import com.sytenix.data.TransportationNetworkDataset
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreRouteTask
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.location.Location
import com.sytenix.mapping.PortalItem
import java.time.Instant
import java.util.concurrent.CancellationException

/**
 * Every public constructor and the Factory end here, so the delegates and the init block always
 * see the same core instance.
 */
public class RouteTask internal constructor(internal val coreRouteTask: CoreRouteTask) :
    ApiKeyResource by ApiKeyResourceImpl(coreRouteTask),
    Loadable by LoadableImplWithCore(coreRouteTask),
    Resourceable by ResourceableImpl(coreRouteTask) {

    /**
     * Runs once per instance, whichever constructor is used, and attaches the shared resource
     * provider only after the context check returns.
     */
    init {
        ArcGISEnvironment.checkApplicationContext()
        coreRouteTask.setResourceProvider(ResourceProvider.coreResourceProvider)
    }

    /**
     * Builds the core task from a local database path and the name of a network inside it.
     */
    public constructor(
        pathToDatabase: String,
        networkName: String
    ) : this(CoreRouteTask(pathToDatabase, networkName))

    /**
     * Only the dataset's core object is passed on; the wrapper given here is not stored in the
     * cache field, so the getter later builds its own wrapper.
     */
    public constructor(
        transportationNetworkDataset: TransportationNetworkDataset
    ) : this(CoreRouteTask(transportationNetworkDataset.coreTransportationNetworkDataset))

    /**
     * Builds the core task from a service URL.
     */
    public constructor(url: String) : this(CoreRouteTask(url))

    /**
     * Cache for the dataset getter; it stays null until the first read.
     */
    private var _transportationNetworkDataset: TransportationNetworkDataset? = null

    /**
     * runCatching also catches CancellationException, so the also block rethrows it to keep
     * coroutine cancellation working. A null from either conversion fails the !! check, and the
     * resulting NullPointerException is returned as a failed Result.
     */
    public suspend fun solveRoute(routeParameters: RouteParameters): Result<RouteResult> =
        runCatching {
            val taskWrapper = CoreTaskWrapper.Factory.convertToPublic(
                coreRouteTask.solveRouteAsync(routeParameters.coreRouteParameters)
            )!!
            taskWrapper.await { element -> RouteResult.Factory.convertToPublic(element.valueAsRouteResult)!! }
        }.also { result ->
            // Cancellation is rethrown rather than returned as a failed result.
            val exception = result.exceptionOrNull()
            if (exception is CancellationException) throw exception
        }

    /**
     * Uses the same await-and-convert pattern to ask the core task for its default route
     * parameters.
     */
    public suspend fun createDefaultParameters(): Result<RouteParameters> = runCatching {
        val taskWrapper = CoreTaskWrapper.Factory.convertToPublic(coreRouteTask.createDefaultParametersAsync())!!
        taskWrapper.await { element -> RouteParameters.Factory.convertToPublic(element.valueAsRouteParameters)!! }
    }.also { result ->
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) throw exception
    }

    /**
     * Converts on every read and keeps no cache, unlike transportationNetworkDataset.
     */
    public val routeTaskInfo: RouteTaskInfo
        get() = RouteTaskInfo.Factory.convertToPublic(coreRouteTask.routeTaskInfo)!!

    /**
     * On the first read this converts the core dataset and stores it, so later reads return that
     * same wrapper.
     */
    public val transportationNetworkDataset: TransportationNetworkDataset
        get() = _transportationNetworkDataset ?: TransportationNetworkDataset.Factory
            .convertToPublic(coreRouteTask.transportationNetworkDataset)!!
            .also { _transportationNetworkDataset = it }

    /**
     * Builds parameters from the portal item's core object, using the same cancellation handling
     * as solveRoute.
     */
    public suspend fun createParameters(portalItem: PortalItem): Result<RouteParameters> = runCatching {
        val taskWrapper = CoreTaskWrapper.Factory.convertToPublic(
            coreRouteTask.createParametersWithPortalItemAsync(portalItem.corePortalItem)
        )!!
        taskWrapper.await { element -> RouteParameters.Factory.convertToPublic(element.valueAsRouteParameters)!! }
    }.also { result ->
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) throw exception
    }

    /**
     * Builds parameters from the feature collection's core object, using the same error handling.
     */
    public suspend fun createParameters(featureCollection: FeatureCollection): Result<RouteParameters> =
        runCatching {
            val taskWrapper = CoreTaskWrapper.Factory.convertToPublic(
                coreRouteTask.createParametersAsync(featureCollection.coreFeatureCollection)
            )!!
            taskWrapper.await { element -> RouteParameters.Factory.convertToPublic(element.valueAsRouteParameters)!! }
        }.also { result ->
            val exception = result.exceptionOrNull()
            if (exception is CancellationException) throw exception
        }

    /**
     * Read directly from the core task on every access.
     */
    public val url: String
        get() = coreRouteTask.getURL()

    /**
     * Passes every argument to the core call unchanged, except dateTime, which is converted with
     * the coreDateTime extension.
     */
    internal suspend fun refreshRoute(routeResult: RouteResult, routeIndex: Int, travelMode: TravelMode, remainingDestinationCount: Int, locationOnRoute: Location, dateTime: Instant): Result<RouteResult> =
        runCatching {
            val taskWrapper = CoreTaskWrapper.Factory.convertToPublic(
                coreRouteTask.refreshRouteAsync(routeResult.coreRouteResult, routeIndex, travelMode.coreTravelMode, remainingDestinationCount, locationOnRoute.coreLocation, dateTime.coreDateTime)
            )!!
            taskWrapper.await { element -> RouteResult.Factory.convertToPublic(element.valueAsRouteResult)!! }
        }.also { result ->
            val exception = result.exceptionOrNull()
            if (exception is CancellationException) throw exception
        }

    /**
     * These calls use static core methods, so they need no RouteTask instance and no loading.
     */
    public companion object {
        public suspend fun createRouteResult(featureCollection: FeatureCollection): Result<RouteResult> =
            runCatching {
                val taskWrapper = CoreTaskWrapper.Factory.convertToPublic(
                    CoreRouteTask.createRouteResultWithFeatureCollectionAsync(featureCollection.coreFeatureCollection)
                )!!
                taskWrapper.await { element -> RouteResult.Factory.convertToPublic(element.valueAsRouteResult)!! }
            }.also { result ->
                val exception = result.exceptionOrNull()
                if (exception is CancellationException) throw exception
            }

        public suspend fun createRouteResult(portalItem: PortalItem): Result<RouteResult> = runCatching {
            val taskWrapper = CoreTaskWrapper.Factory.convertToPublic(
                CoreRouteTask.createRouteResultAsync(portalItem.corePortalItem)
            )!!
            taskWrapper.await { element -> RouteResult.Factory.convertToPublic(element.valueAsRouteResult)!! }
        }.also { result ->
            val exception = result.exceptionOrNull()
            if (exception is CancellationException) throw exception
        }
    }

    /**
     * Wraps existing core objects through the primary constructor, so the init block runs for
     * these wrappers too.
     */
    public object Factory : WrappingFactory<CoreRouteTask, RouteTask>(::RouteTask)
}
