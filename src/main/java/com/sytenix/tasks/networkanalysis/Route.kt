package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.Polyline
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreRoute
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * A route result used in network analysis tasks.
 */
class Route internal constructor(internal val coreRoute: CoreRoute) {

  /**
   * Returns the value for a cumulative attribute with the given [attributeName].
   */
  fun getCost(attributeName: String): Double = coreRoute.getCost(attributeName)

  /**
   * A list of directions for the route traversal.
   */
  val directionManeuvers: List<DirectionManeuver>
    get() = coreRoute.directionManeuvers.convertToPublic()

  /**
   * The expected end time for the routing operation.
   */
  val endTime: Instant?
    get() = _endTime ?: coreRoute.endTime?.instant.also { _endTime = it }

  /**
   * Backing field for [endTime].
   */
  private var _endTime: Instant? = null

  /**
   * The end time shift for the routing operation.
   */
  val endTimeShift: Double
    get() = coreRoute.endTimeShift

  /**
   * The calculated route geometry.
   */
  val routeGeometry: Polyline?
    get() = _routeGeometry ?: Polyline.Factory.convertToPublic(coreRoute.routeGeometry).also { _routeGeometry = it }

  /**
   * Backing field for [routeGeometry].
   */
  private var _routeGeometry: Polyline? = null

  /**
   * The name of the solved route.
   */
  val routeName: String
    get() = coreRoute.routeName

  /**
   * The expected start time for the routing operation.
   */
  val startTime: Instant?
    get() = _startTime ?: coreRoute.startTime?.instant.also { _startTime = it }

  /**
   * Backing field for [startTime].
   */
  private var _startTime: Instant? = null

  /**
   * The start time shift for the routing operation.
   */
  val startTimeShift: Double
    get() = coreRoute.startTimeShift

  /**
   * Provides a list of [Stop] objects in the calculated route.
   */
  val stops: List<Stop>
    get() = coreRoute.stops.convertToPublic()

  /**
   * The total length of the calculated route geometry.
   */
  val totalLength: Double
    get() = coreRoute.totalLength

  /**
   * The total time for the routing operation.
   */
  val totalTime: Double
    get() = coreRoute.totalTime

  /**
   * The travel time for the routing operation.
   */
  val travelTime: Double
    get() = coreRoute.travelTime

  /**
   * The violation time for the routing operation.
   */
  val violationTime: Double
    get() = coreRoute.violationTime

  /**
   * The wait time for the routing operation.
   */
  val waitTime: Double
    get() = coreRoute.waitTime

  /**
   * This factory wraps a core route. The endTime, startTime and routeGeometry values are cached
   * only when non-null, so a null result is asked for from the core again on the next read. The
   * stops and directionManeuvers lists are converted again on every access and are never cached.
   * The numeric totals and times are read straight from the core on every access.
   */
  object Factory : WrappingFactory<CoreRoute, Route>(::Route)
}

/**
 * Get the [CoreElement] for a [Route].
 * @suppress
 */
internal val Route.coreElementForRoute: CoreElement
  get() = CoreElement.fromRoute(coreRoute)
