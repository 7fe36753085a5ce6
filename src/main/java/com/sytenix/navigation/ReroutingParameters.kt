package com.sytenix.navigation

import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.internal.jni.CoreReroutingParameters
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.tasks.networkanalysis.RouteParameters
import com.sytenix.tasks.networkanalysis.RouteTask

/** A class for setting parameters to be used on rerouting. */
public class ReroutingParameters internal constructor(
  internal val coreReroutingParameters: CoreReroutingParameters
) {

  /**
   * Feature table of network edge geometries. The wrapper is cached after the first access.
   */
  public var networkEdgeGeometries: ArcGISFeatureTable?
    get() = _networkEdgeGeometries ?: ArcGISFeatureTable.Factory.convertToPublic(
        coreReroutingParameters.networkEdgeGeometries
      ).also {
        _networkEdgeGeometries = it
      }
    set(value) {
      // The cache and the core object are updated together, so the next read returns this same
      // wrapper. After a null is set, the next read converts the core value again.
      _networkEdgeGeometries = value
      coreReroutingParameters.networkEdgeGeometries = value?.coreArcGISFeatureTable
    }

  private var _networkEdgeGeometries: ArcGISFeatureTable? = null

  /** Route parameters used during the routing. */
  public val routeParameters: RouteParameters
    get() = _routeParameters ?: RouteParameters.Factory.convertToPublic(
        coreReroutingParameters.routeParameters
      )!!.also {
        _routeParameters = it
      }

  private var _routeParameters: RouteParameters? = null

  /** The RouteTask used to perform the requests. */
  public val routeTask: RouteTask
    get() = _routeTask ?: RouteTask.Factory.convertToPublic(coreReroutingParameters.routeTask)!!.also {
        _routeTask = it
      }

  private var _routeTask: RouteTask? = null

  /** Specifies the strategy for deciding if there is a new route. */
  public var strategy: ReroutingStrategy
    get() = ReroutingStrategy.Factory.convertToPublic(coreReroutingParameters.strategy)
    set(value) {
      coreReroutingParameters.strategy = value.coreReroutingStrategy
    }

  /**
   * Sets whether or not to visit the first stop when the locator initially snaps to the route.
   */
  public var visitFirstStopOnStart: Boolean
    get() = coreReroutingParameters.visitFirstStopOnStart
    set(value) {
      coreReroutingParameters.visitFirstStopOnStart = value
    }

  internal object Factory :
    WrappingFactory<CoreReroutingParameters, ReroutingParameters>(::ReroutingParameters)

  /**
   * Creates a new rerouting parameters object with specific route task and route parameters.
   */
  public constructor(routeTask: RouteTask, routeParameters: RouteParameters) : this(
    CoreReroutingParameters(routeTask.coreRouteTask, routeParameters.coreRouteParameters)
  ) {
    /**
     * Seeding the caches means the getters return the instances passed in, not fresh wrappers
     * around the same core objects.
     */
    this._routeTask = routeTask
    this._routeParameters = routeParameters
  }
}
