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
import com.sytenix.data.TransportationNetworkDataset
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreClosestFacilityTask
import com.sytenix.internal.wrapping.WrappingFactory
import java.util.concurrent.CancellationException

/**
 * A Task that finds the closest facilities to an incident, measured by travel time or travel
 * distance, and route to the closest facilities. Travel is determined according to a street network
 * represented by [TransportationNetworkDataset].
 *
 * A ClosestFacilityTask supplies default parameters representing typical configurations;
 * when setting up a problem to solve, get these defaults by calling [createDefaultParameters]. You
 * must explicitly set the facilities and incidents that should be used in your closest facility
 * problem on the [ClosestFacilityParameters].
 *
 * Once the parameters are ready, call [solveClosestFacility] to begin the task. Once complete,
 * the method will result in [Result.onSuccess] if successful. If the operation fails, then
 * the [Result.onFailure] will be used.
 *
 * Once the task is complete, the [ClosestFacilityResult] contains the routes computed from the set
 * of facilities to the set of incidents. If directions were requested, you can get these on the
 * result - see [ClosestFacilityRoute.directionManeuvers]. Call [ClosestFacilityRoute.routeGeometry]
 * to get a [Polyline] geometry of the entire route path.
 */
public class ClosestFacilityTask internal constructor(
    internal val coreClosestFacilityTask: CoreClosestFacilityTask
) : ApiKeyResource by ApiKeyResourceImpl(coreClosestFacilityTask),
    Loadable by LoadableImplWithCore(coreClosestFacilityTask),
    Resourceable by ResourceableImpl(coreClosestFacilityTask) {

    /**
     * Runs for every constructor, because the public ones all delegate to the primary constructor,
     * and also for instances built by Factory. The core task therefore gets its resource provider
     * before any property or solve call can reach it.
     */
    init {
        // Comes before the provider assignment, so if this check throws, construction stops and no
        // provider is set.
        ArcGISEnvironment.checkApplicationContext()
        coreClosestFacilityTask.setResourceProvider(ResourceProvider.coreResourceProvider)
    }

    /**
     * Creates a new [ClosestFacilityTask] with a TransportationNetworkDataset stored on disk.
     *
     * @param pathToDatabase The path to the Network Analyst database (.geodatabase) on disk.
     * @param networkName The name of the network dataset (eg. "Routing_ND").
     */
    public constructor(pathToDatabase: String, networkName: String) : this(
        CoreClosestFacilityTask(pathToDatabase, networkName)
    )

    /**
     * Creates a new [ClosestFacilityTask] with a TransportationNetworkDataset stored either on
     * portal, or on disk.
     *
     * @param dataset The local or portal item network dataset.
     */
    public constructor(dataset: TransportationNetworkDataset) : this(
        CoreClosestFacilityTask(dataset.coreTransportationNetworkDataset)
    )

    /**
     * Creates a new [ClosestFacilityTask] using a network service URL.
     *
     * @param url The URL that points to a network dataset.
     */
    public constructor(url: String) : this(
        CoreClosestFacilityTask(url)
    )

    /**
     * Caches the wrapper so repeated reads return the same ClosestFacilityTaskInfo. While the core
     * returns null, nothing is effectively cached and each read asks the core again.
     */
    private var _closestFacilityTaskInfo: ClosestFacilityTaskInfo? = null

    /**
     * Returns the task info.
     */
    public val closestFacilityTaskInfo: ClosestFacilityTaskInfo?
        get() = _closestFacilityTaskInfo ?: ClosestFacilityTaskInfo.Factory.convertToPublic(
            coreClosestFacilityTask.closestFacilityTaskInfo
        ).also { _closestFacilityTaskInfo = it }

    /**
     * Same null-as-unset caching as the task info, keeping one TransportationNetworkDataset
     * wrapper per task once a non-null value is seen.
     */
    private var _transportationNetworkDataset: TransportationNetworkDataset? = null

    /**
     * Returns the transportation network dataset.
     */
    public val transportationNetworkDataset: TransportationNetworkDataset?
        get() = _transportationNetworkDataset ?: TransportationNetworkDataset.Factory.convertToPublic(
            coreClosestFacilityTask.transportationNetworkDataset,
        ).also {
            _transportationNetworkDataset = it
        }

    /**
     * Returns the url of the network service.
     */
    public val url: String?
        get() = coreClosestFacilityTask.url

    /**
     * This method asynchronously returns default parameters, which specify all required inputs, but
     * only a default value for each optional property. It can be used directly, or modified to
     * satisfy some desired behavior.
     * When sending the default parameters into
     * [solveClosestFacility], provide the list of facilities and
     * incidents that will be used in the problem.
     *
     * @return the closest facility default parameters on the result's
     * [onSuccess][Result.onSuccess] block; or the failure exception on it's
     * [onFailure][Result.onFailure] block.
     */
    public suspend fun createDefaultParameters(): Result<ClosestFacilityParameters> {
        // runCatching catches every Throwable. That includes the NullPointerException from either
        // !! and a ClassCastException from the cast, so a missing task wrapper or a null converted
        // value comes back as a failed Result instead of being thrown. It also catches
        // CancellationException, which is why the block below rethrows it: swallowing it would
        // keep the calling coroutine running after it was cancelled.
        return runCatching {
            // The lambda converts the completed element into the public parameters type. A null
            // conversion fails the Result through !!.
            CoreTaskWrapper.Factory.convertToPublic(
                coreClosestFacilityTask.createDefaultParametersAsync()
            )!!.await { element ->
                ClosestFacilityParameters.Factory.convertToPublic(element.valueAsClosestFacilityParameters)!!
            } as ClosestFacilityParameters
        }.also { result ->
            // Cancellation is rethrown instead of being reported as a failure.
            result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        }
    }

    /**
     * This method asynchronously solves a [ClosestFacilityParameters].
     *
     * Running the task requires sending in valid parameters. These can be obtained using
     * [createDefaultParameters]. Specify the parameters given the work at hand. Once you specify
     * these parameters, use this method to submit the work.
     *
     * @param closestFacilityParameters which specifies the inputs for a service call. This is used
     * when solving an instance of a closest facility problem.
     * @return the closest facility results on the result's [onSuccess][Result.onSuccess] block; or
     * the failure exception on it's [onFailure][Result.onFailure] block.
     */
    public suspend fun solveClosestFacility(
        closestFacilityParameters: ClosestFacilityParameters
    ): Result<ClosestFacilityResult> {
        // Same failure handling as createDefaultParameters. Errors, including those from !! and
        // the cast, become a failed Result, while cancellation is rethrown below.
        return runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreClosestFacilityTask.solveClosestFacilityAsync(
                    closestFacilityParameters.coreClosestFacilityParameters,
                )
            )!!.await { element ->
                ClosestFacilityResult.Factory.convertToPublic(element.valueAsClosestFacilityResult)!!
            } as ClosestFacilityResult
        }.also { result ->
            // Cancellation is rethrown instead of being reported as a failure.
            result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        }
    }

    /**
     * Wraps an existing CoreClosestFacilityTask through the primary constructor, so the init
     * checks and resource provider setup also apply to wrapped instances.
     */
    public object Factory : WrappingFactory<CoreClosestFacilityTask, ClosestFacilityTask>(
        creator = ::ClosestFacilityTask
    )
}
