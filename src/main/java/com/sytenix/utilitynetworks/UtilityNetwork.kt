package com.sytenix.utilitynetworks

import com.sytenix.Guid
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.data.ArcGISFeature
import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.data.Geodatabase
import com.sytenix.data.ServiceGeodatabase
import com.sytenix.geometry.Envelope
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreUtilityNetwork
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.ArcGISMap
import com.sytenix.tasks.geoprocessing.GeoprocessingExecutionType
import com.sytenix.tasks.utilitynetworks.UtilityNetworkValidationJob
import kotlin.coroutines.cancellation.CancellationException
import com.sytenix.LoadStatus
import kotlinx.coroutines.flow.StateFlow
import com.sytenix.internal.collections.convertToPublic

/**
 * Represents a utility network.
 *
 * A utility network is a collection of network-related resources for the purpose of conducting
 * utility network analysis operations.
 */
public class UtilityNetwork internal constructor(
  coreUtilityNetwork: CoreUtilityNetwork,
  addToCache: Boolean
) : Loadable {

  /**
   * Create a new utility network instance from the provided [serviceGeodatabase].
   */
  public constructor(serviceGeodatabase: ServiceGeodatabase) : this(
    CoreUtilityNetwork(serviceGeodatabase.coreServiceGeodatabase), true
  ) {
    // The secondary constructor body runs after the property initializers and the init block, so
    // this assignment replaces the null set at declaration. Later reads of serviceGeodatabase then
    // return the caller's own instance instead of converting it from the core object.
    _serviceGeodatabase = serviceGeodatabase
  }

  /**
   * Create a new utility network instance from the provided [uri] to utility network service
   * resource.
   */
  public constructor(uri: String) : this(CoreUtilityNetwork(uri), true)

  /**
   * Creates a new utility network instance from the provided [uri] to utility network service
   * resource and the [map].
   */
  public constructor(uri: String, map: ArcGISMap) : this(
    CoreUtilityNetwork(uri, map.coreMap), true
  )

  /**
   * Creates a [UtilityElement] from the given [arcGISFeature] and optional [terminal], or returns
   * null if the element cannot be created.
   */
  public fun createElementOrNull(
    arcGISFeature: ArcGISFeature,
    terminal: UtilityTerminal? = null
  ): UtilityElement? =
    runCatching {
      // The !! turns a null conversion into an exception that runCatching catches. A core failure
      // and a null element therefore both produce null, never an exception.
      if (terminal != null) {
        UtilityElement.Factory.convertToPublic(
          coreUtilityNetwork.createElementWithArcGISFeatureAndTerminal(
            arcGISFeature.coreArcGISFeature,
            terminal.coreUtilityTerminal
          )
        )!!
      } else {
        UtilityElement.Factory.convertToPublic(coreUtilityNetwork.createElementWithArcGISFeature(arcGISFeature.coreArcGISFeature))!!
      }
    }.getOrNull()

  /**
   * Creates a [UtilityElement] from the given [assetType], [globalId] and optional [terminal], or
   * returns null if the element cannot be created.
   */
  public fun createElementOrNull(
    assetType: UtilityAssetType,
    globalId: Guid,
    terminal: UtilityTerminal? = null
  ): UtilityElement? =
    runCatching {
      // Same rule as above: any failure or null element yields null rather than throwing.
      if (terminal != null) {
        UtilityElement.Factory.convertToPublic(
          coreUtilityNetwork.createElementWithAssetTypeAndTerminal(
            assetType.coreUtilityAssetType,
            globalId.coreGuid,
            terminal.coreUtilityTerminal
          )
        )!!
      } else {
        UtilityElement.Factory.convertToPublic(
          coreUtilityNetwork.createElementWithAssetType(
            assetType.coreUtilityAssetType,
            globalId.coreGuid
          )
        )!!
      }
    }.getOrNull()

  /**
   * Gets the list of all utility associations that exist in the UtilityNetwork for a specified
   * utility association type and a specified envelope.
   *
   * @param extent envelope that defines the area in which to search for utility associations.
   * @param type the utility association type of the utility associations to search for.
   * @return on success contains the list of all associations of the given
   * [UtilityAssociationType]s in the given envelope.
   */
  public suspend fun getAssociations(
    extent: Envelope,
    type: UtilityAssociationType? = null
  ): Result<List<UtilityAssociation>> =
    runCatching {
      // A null type selects the core call without a type filter, so associations of every type in
      // the extent are returned.
      val task = if (type != null) {
        CoreTaskWrapper.Factory.convertToPublic(
          coreUtilityNetwork.getAssociationsWithEnvelopeAndAssociationType(
            extent.coreEnvelope,
            type.coreUtilityAssociationType
          )
        )!!
      } else {
        CoreTaskWrapper.Factory.convertToPublic(coreUtilityNetwork.getAssociationsWithEnvelope(extent.coreEnvelope))!!
      }
      // runCatching would also capture a CancellationException from await. The onFailure below
      // rethrows it so cancelling the calling coroutine still propagates instead of becoming a
      // failed Result. Every suspend method in this class follows this pattern.
      task.await { it.valueAsArray.convertToPublic<UtilityAssociation>() }
    }.onFailure { if (it is CancellationException) throw it }

  /**
   * Gets the list of all utility associations that are connected to the specified element.
   *
   * @param element utility element used as seed to search for connected utility associations.
   * @param type the utility association type of the utility associations to search for.
   * @return on success contains the list of all associations of the given
   * [UtilityAssociationType]s attached to the given element.
   */
  public suspend fun getAssociations(
    element: UtilityElement,
    type: UtilityAssociationType? = null
  ): Result<List<UtilityAssociation>> =
    runCatching {
      // A null type selects the unfiltered core call, so all associations attached to the element
      // are returned.
      val task = if (type != null) {
        CoreTaskWrapper.Factory.convertToPublic(
          coreUtilityNetwork.getAssociationsWithAssociationType(
            element.coreUtilityElement,
            type.coreUtilityAssociationType
          )
        )!!
      } else {
        CoreTaskWrapper.Factory.convertToPublic(
          coreUtilityNetwork
            .getAssociations(element.coreUtilityElement)
        )!!
      }
      task.await { it.valueAsArray.convertToPublic<UtilityAssociation>() }
    }.onFailure { if (it is CancellationException) throw it }

  /** The utility network definition [UtilityNetworkDefinition]. */
  public val definition: UtilityNetworkDefinition?
    get() = _definition
      ?: UtilityNetworkDefinition.Factory.convertToPublic(coreUtilityNetwork.definition).also { _definition = it }

  /** The dirty area table [ArcGISFeatureTable]. */
  public val dirtyAreaTable: ArcGISFeatureTable?
    get() = _dirtyAreaTable
      ?: ArcGISFeatureTable.Factory.convertToPublic(coreUtilityNetwork.dirtyAreaTable).also { _dirtyAreaTable = it }

  /** The Utility Network's geodatabase [Geodatabase]. */
  public val geodatabase: Geodatabase?
    get() = _geodatabase
      ?: Geodatabase.Factory.convertToPublic(coreUtilityNetwork.geodatabase).also { _geodatabase = it }

  /** The name of the UtilityNetwork. */
  public val name: String
    get() = coreUtilityNetwork.name

  /** The UtilityNetwork service geodatabase [ServiceGeodatabase]. */
  public val serviceGeodatabase: ServiceGeodatabase?
    get() = _serviceGeodatabase
      ?: ServiceGeodatabase.Factory.convertToPublic(coreUtilityNetwork.serviceGeodatabase).also { _serviceGeodatabase = it }

  /** The uri for the UtilityNetwork. */
  public val uri: String?
    get() = coreUtilityNetwork.uri

  /**
   * Gets the features that are associated with a list of elements.
   *
   * @param elements list of elements.
   * @return on success contains the features for the given elements.
   */
  public suspend fun getFeaturesForElements(elements: Iterable<UtilityElement>): Result<List<ArcGISFeature>> = runCatching {
    // The elements are collected into a core vector tagged UTILITYELEMENT before the call. A null
    // task wrapper fails the Result through !!.
    CoreTaskWrapper.Factory.convertToPublic(
      coreUtilityNetwork.getFeaturesForElements(
        elements.createCoreVector(CoreElementType.UTILITYELEMENT)
      )
    )!!.await { it.valueAsArray.convertToPublic<ArcGISFeature>() }
  }.onFailure { if (it is CancellationException) throw it }

  /** Gets the utility network state [UtilityNetworkState]. */
  public suspend fun getState(): Result<UtilityNetworkState> = runCatching {
    // If the state value cannot be converted, !! makes the Result a failure rather than a success
    // holding null.
    CoreTaskWrapper.Factory.convertToPublic(coreUtilityNetwork.stateAsync)!!
      .await { UtilityNetworkState.Factory.convertToPublic(it.valueAsUtilityNetworkState)!! }
  }.onFailure { if (it is CancellationException) throw it }

  /** The load status of the utility network. */
  override val loadStatus: StateFlow<LoadStatus> get() = loadableDelegate.loadStatus

  /**
   * Loading, cancelling and retrying all go through one delegate bound to the same core object, so
   * they share a single load status.
   */
  override fun cancelLoad() {
    loadableDelegate.cancelLoad()
  }

  /**
   * Loads the utility network.
   */
  override suspend fun load(): Result<Unit> = loadableDelegate.load()

  /**
   * Queries the named trace configurations of the utility network, optionally restricted by the
   * given [queryParameters].
   *
   * @param queryParameters query parameters.
   * @return named trace configurations matching the query.
   */
  public suspend fun queryNamedTraceConfigurations(
    queryParameters: UtilityNamedTraceConfigurationQueryParameters? = null
  ): Result<List<UtilityNamedTraceConfiguration>> =
    runCatching {
      // A null queryParameters is passed straight to the core as null, which leaves the query
      // unrestricted.
      CoreTaskWrapper.Factory.convertToPublic(
        coreUtilityNetwork
          .queryNamedTraceConfigurations(
            queryParameters?.coreUtilityNamedTraceConfigurationQueryParameters
          )
      )!!.await { it.valueAsArray.convertToPublic<UtilityNamedTraceConfiguration>() }
    }.onFailure { if (it is CancellationException) throw it }

  /**
   * Delegates like load, so a retry reports through the same loadStatus flow.
   */
  override suspend fun retryLoad(): Result<Unit> = loadableDelegate.retryLoad()

  /**
   * Executes a trace using specified utility trace parameters.
   *
   * @param traceParameters parameters that specify how the trace will proceed.
   * @return a list containing the set of elements that met the criteria specified by the provided
   * parameters.
   */
  public suspend fun trace(
    traceParameters: UtilityTraceParameters
  ): Result<List<UtilityElement>> =
    runCatching {
      // The result list is converted element by element into public UtilityElement wrappers.
      CoreTaskWrapper.Factory.convertToPublic(
        coreUtilityNetwork.trace(traceParameters.coreUtilityTraceParameters)
      )!!.await { it.valueAsArray.convertToPublic<UtilityElement>() }
    }.onFailure { if (it is CancellationException) throw it }

  /**
   * Removes an association from the utility network.
   *
   * @param association the association to remove.
   */
  public suspend fun deleteAssociation(association: UtilityAssociation): Result<Unit> = runCatching {
    CoreTaskWrapper.Factory.convertToPublic(
      coreUtilityNetwork.deleteAssociationAsync(
        association.coreUtilityAssociation
      )
    )!!.await<Unit>()
    // Returned explicitly so the Result is Result<Unit> regardless of what await yields.
    Unit
  }.onFailure { if (it is CancellationException) throw it }

  /**
   * Removes a set of associations from the utility network.
   *
   * @param associations a list of associations to remove.
   */
  public suspend fun deleteAssociations(associations: Iterable<UtilityAssociation>): Result<Unit> =
    runCatching {
      CoreTaskWrapper.Factory.convertToPublic(
        coreUtilityNetwork.deleteAssociationsAsync(
          associations.createCoreVector(CoreElementType.UTILITYASSOCIATION)
        )
      )!!.await<Unit>()
      Unit
    }.onFailure { if (it is CancellationException) throw it }

  /**
   * Determines if an association can be added between two utility elements.
   *
   * @param associationType utility association type.
   * @param fromElement a utility element of a containment association or a 'from' element of a
   * connection association.
   * @param toElement a utility element of a containment association or a 'to' element of a
   * connection association.
   * @return on success, indicates whether the proposed association can be added to the utility
   * network.
   */
  public suspend fun canAddAssociation(
    associationType: UtilityAssociationType,
    fromElement: UtilityElement,
    toElement: UtilityElement
  ): Result<Boolean> =
    runCatching {
      // A null boolean from the core becomes a failed Result through the trailing !!, so success
      // always carries true or false.
      CoreTaskWrapper.Factory.convertToPublic(
        coreUtilityNetwork.canAddAssociationTypeAndElements(
          associationType.coreUtilityAssociationType,
          fromElement.coreUtilityElement,
          toElement.coreUtilityElement
        )
      )!!.await { it.valueAsBool }!!
    }.onFailure { if (it is CancellationException) throw it }

  /**
   * Determines if an association can be added to the utility network.
   *
   * @param association the association to try to add to the utility network.
   * @return on success, indicates whether the proposed association can be added to the utility
   * network.
   */
  public suspend fun canAddAssociation(association: UtilityAssociation): Result<Boolean> =
    runCatching {
      // Same as above: success always holds a non-null boolean.
      CoreTaskWrapper.Factory.convertToPublic(
        coreUtilityNetwork.canAddAssociation(
          association.coreUtilityAssociation
        )
      )!!.await { it.valueAsBool }!!
    }.onFailure { if (it is CancellationException) throw it }

  /**
   * Determines if associations can be deleted from the utility network.
   *
   * @return true if associations may be deleted from the utility network.
   */
  public fun canDeleteAssociations(): Boolean = coreUtilityNetwork.canDeleteAssociations()

  /**
   * Adds an association to the utility network.
   *
   * @param association the association to add to the utility network.
   */
  public suspend fun addAssociation(association: UtilityAssociation): Result<Unit> = runCatching {
    // The Result holds Unit on success. Failure carries the exception from the core task.
    CoreTaskWrapper.Factory.convertToPublic(
      coreUtilityNetwork.addAssociationAsync(
        association.coreUtilityAssociation
      )
    )!!.await<Unit>()
    Unit
  }.onFailure { if (it is CancellationException) throw it }

  /**
   * Create a validation job to validate the network topology of the utility network for a specified
   * [extent].
   *
   * @param extent extent of the topology to validate.
   * @param executionType specifies which system processes the operation. Default is
   * [GeoprocessingExecutionType.SynchronousExecute].
   */
  public fun validateNetworkTopology(
    extent: Envelope,
    executionType: GeoprocessingExecutionType = GeoprocessingExecutionType.SynchronousExecute
  ): UtilityNetworkValidationJob = UtilityNetworkValidationJob.Factory.convertToPublic(
    coreUtilityNetwork.validateNetworkTopologyWithExecutionType(extent.coreEnvelope, executionType.coreGeoprocessingExecutionType)
  )!!

  /**
   * Creates and caches [UtilityNetwork] wrappers for core utility networks.
   */
  public object Factory : WrapperCachingFactory<CoreUtilityNetwork, UtilityNetwork>(
    { coreValue, addToCache -> UtilityNetwork(coreValue, addToCache) }
  )

  /**
   * Stores the constructor argument. The init block and the loadable delegate below refer to the
   * same core object.
   */
  internal val coreUtilityNetwork: CoreUtilityNetwork = coreUtilityNetwork

  /**
   * Wrappers kept by the property getters. Once a getter stores a non-null wrapper, later reads
   * return that same instance. A null is never stored, so the core is queried again on the next
   * read.
   */
  private var _geodatabase: Geodatabase? = null
  private var _serviceGeodatabase: ServiceGeodatabase? = null
  private var _dirtyAreaTable: ArcGISFeatureTable? = null
  private var _definition: UtilityNetworkDefinition? = null

  /**
   * Built from the constructor parameter, so it does not depend on the declaration order of the
   * fields above.
   */
  private val loadableDelegate = LoadableImplWithCore(coreUtilityNetwork)

  /**
   * Placed after every property initializer, so the instance is fully initialized before the cache
   * can hand it out.
   */
  init {
    if (addToCache) {
      // The public constructors always pass true. The Factory decides for itself whether a wrapper
      // it creates is cached. Once cached, converting this core object back to public form returns
      // this wrapper.
      Factory.cache(coreUtilityNetwork, this)
    }
  }
}
