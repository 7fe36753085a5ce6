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
import com.sytenix.internal.jni.CoreServiceAreaTask
import com.sytenix.internal.wrapping.WrappingFactory

import java.util.concurrent.CancellationException

/**
 * The service area task gets service area polygons and service area polylines based on the specified
 * inputs. Service area input can be defined for a service area task using [ServiceAreaParameters].
 * After the service area task is executed successfully, service area output is returned as a
 * [ServiceAreaResult].
 */
public class ServiceAreaTask internal constructor(
  internal val coreServiceAreaTask: CoreServiceAreaTask
) : ApiKeyResource by ApiKeyResourceImpl(coreServiceAreaTask),
  Loadable by LoadableImplWithCore(coreServiceAreaTask),
  Resourceable by ResourceableImpl(coreServiceAreaTask) {

  /**
   * Creates a task by specifying a [TransportationNetworkDataset].
   *
   * @param dataset a [TransportationNetworkDataset] to create the service area from
   */
  public constructor(dataset: TransportationNetworkDataset) : this(
    CoreServiceAreaTask(dataset.coreTransportationNetworkDataset)
  )

  /**
   * Creates a task by specifying the URI to the service area task service.
   *
   * @param url the URI to a service area task service
   */
  public constructor(url: String) : this(
    CoreServiceAreaTask(url)
  )

  /**
   * Creates a task by specifying a file name for the mobile geodatabase path and network name.
   *
   * @param pathToDatabase the path to a mobile geodatabase with a network
   * @param networkName the name of the network to use within the mobile geodatabase specified by pathToDatabase
   */
  public constructor(pathToDatabase: String, networkName: String) : this(
    CoreServiceAreaTask(pathToDatabase, networkName)
  )

  init {
    // The check runs before the resource provider is set, so if it throws, the core task never
    // gets a provider. Every public constructor delegates to the primary one, so this block runs
    // for dataset, URL and geodatabase tasks alike.
    ArcGISEnvironment.checkApplicationContext()
    // Use the shared core resource provider for the core task.
    coreServiceAreaTask.setResourceProvider(ResourceProvider.coreResourceProvider)
  }

  /**
   * Gets the task information. If the task has not been loaded, the task information will be
   * null.
   */
  public val serviceAreaTaskInfo: ServiceAreaTaskInfo?
    get() = _serviceAreaTaskInfo ?: ServiceAreaTaskInfo.Factory.convertToPublic(
      coreServiceAreaTask.serviceAreaTaskInfo
    ).also { _serviceAreaTaskInfo = it }

  /**
   * This stays null until the core task reports info, which happens only after loading. Reads
   * before then are not cached and query the core object each time.
   */
  private var _serviceAreaTaskInfo: ServiceAreaTaskInfo? = null

  /**
   * Gets the transportation network from which the task returns results.
   */
  public val transportationNetworkDataset: TransportationNetworkDataset?
    get() = _transportationNetworkDataset ?: TransportationNetworkDataset.Factory.convertToPublic(
      coreServiceAreaTask.getTransportationNetworkDataset()
    ).also {
      // Only a non-null dataset is cached. A null result is fetched again on the next read.
      _transportationNetworkDataset = it
    }

  private var _transportationNetworkDataset: TransportationNetworkDataset? = null

  /**
   * Returns a string with the URI to a service area task service.
   */
  public val url: String?
    get() = coreServiceAreaTask.url

  /**
   * Creates [ServiceAreaParameters] populated with reasonable defaults.
   *
   * @return a [Result] resulting in the default parameters or an error.
   */
  public suspend fun createDefaultParameters(): Result<ServiceAreaParameters> {
    // runCatching also catches CancellationException. The onFailure below rethrows it, so a
    // cancelled caller still sees cancellation rather than a failed Result.
    return runCatching {
      // `await` suspends until the core task finishes. Either `!!` throws on a null value, and
      // runCatching reports that as a failure.
      val params = CoreTaskWrapper.Factory.convertToPublic(
        coreServiceAreaTask.createDefaultParametersAsync()
      )!!.await { element ->
        ServiceAreaParameters.Factory.convertToPublic(element.valueAsServiceAreaParameters)!!
      }
      // If `await` returns another type, the cast throws and the Result holds that error.
      params as ServiceAreaParameters
    }.onFailure {
      // Cancellation is propagated rather than wrapped in the result.
      if (it is CancellationException) throw it
    }
  }

  /**
   * Finds a [ServiceAreaResult] for the given [ServiceAreaParameters].
   *
   * @param serviceAreaParameters the parameters used to create the job
   * @return a [Result] resulting in the service area result or an error.
   */
  public suspend fun solveServiceArea(
    serviceAreaParameters: ServiceAreaParameters
  ): Result<ServiceAreaResult> {
    // As in createDefaultParameters, cancellation escapes while all other errors end up in the
    // returned Result.
    return runCatching {
      val params = CoreTaskWrapper.Factory.convertToPublic(
        coreServiceAreaTask.solveServiceAreaAsync(
          serviceAreaParameters.coreServiceAreaParameters
        )
      )!!.await { element ->
        ServiceAreaResult.Factory.convertToPublic(element.valueAsServiceAreaResult)!!
      }
      // A value of another type fails the cast, and that error becomes the Result's failure.
      params as ServiceAreaResult
    }.onFailure {
      // Cancellation is propagated rather than wrapped in the result.
      if (it is CancellationException) throw it
    }
  }

  internal object Factory : WrappingFactory<CoreServiceAreaTask, ServiceAreaTask>(::ServiceAreaTask)
}
