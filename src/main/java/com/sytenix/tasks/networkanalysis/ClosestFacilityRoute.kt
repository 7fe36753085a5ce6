package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.Polyline
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreClosestFacilityRoute
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * Represents a single route between a facility and an incident. The geometry and information
 * describe the travel from a facility to an incident.
 *
 * @see [ClosestFacilityResult]
 */
public class ClosestFacilityRoute internal constructor(
    internal val coreClosestFacilityRoute: CoreClosestFacilityRoute
) {
    /**
     * Lets shared conversion code wrap an existing CoreClosestFacilityRoute through the internal
     * constructor, which stays hidden from public callers.
     */
    public object Factory : WrappingFactory<CoreClosestFacilityRoute, ClosestFacilityRoute>(
        creator = ::ClosestFacilityRoute
    )

    /**
     * Returns the approach used to drive to the facility (which is the incident in the case of this
     * solver) after arrival.
     */
    public val arrivalCurbApproach: CurbApproach
        get() = CurbApproach.Factory.convertToPublic(coreClosestFacilityRoute.arrivalCurbApproach)

    /**
     * Returns the approach used to drive away from the incident (which is the facility in the case of
     * this solver).
     */
    public val departureCurbApproach: CurbApproach
        get() = CurbApproach.Factory.convertToPublic(coreClosestFacilityRoute.departureCurbApproach)

    /**
     * Returns driving directions for the route, if they were requested in the
     * [ClosestFacilityParameters].
     */
    public val directionManeuvers: List<DirectionManeuver>
        get() = coreClosestFacilityRoute.directionManeuvers.convertToPublic()

    /**
     * Caches the converted end time. A null here means both "not read yet" and "no value", so when
     * the core has no end time it is asked again on every read.
     */
    private var _endTime: Instant? = null

    /**
     * Returns the date and time at which travel to the incident is expected to be completed, or null
     * if it is not available.
     */
    public val endTime: Instant?
        get() = _endTime ?: coreClosestFacilityRoute.endTime?.instant.also { _endTime = it }

    /**
     * Returns the difference between the time component of the endTime and the time zone of the
     * facility. (Unit None)
     */
    public val endTimeShift: Double
        get() = coreClosestFacilityRoute.endTimeShift

    /**
     * Holds the wrapped geometry so later reads return the same Polyline instance instead of
     * converting again.
     */
    private var _routeGeometry: Polyline? = null

    /**
     * The polyline geometry of the route.
     */
    public val routeGeometry: Polyline?
        get() = _routeGeometry ?: Polyline.Factory.convertToPublic(
            coreClosestFacilityRoute.routeGeometry
        ).also {
            // A null result is stored too, but since null counts as unset, the next read converts
            // again.
            _routeGeometry = it
        }

    /**
     * Same caching rule as the end time: only a non-null start time stops later reads from going
     * to the core.
     */
    private var _startTime: Instant? = null

    /**
     * Returns the date and time at which travel to the facility is expected to begin, or null if it
     * is not available.
     */
    public val startTime: Instant?
        get() = _startTime ?: coreClosestFacilityRoute.startTime?.instant.also { _startTime = it }

    /**
     * Returns the difference between the start time and the time zone of the incident. (Unit None)
     */
    public val startTimeShift: Double
        get() = coreClosestFacilityRoute.startTimeShift

    /**
     * Returns the overall length of the route.
     */
    public val totalLength: Double
        get() = coreClosestFacilityRoute.totalLength

    /**
     * Returns the total driving time of the route.
     */
    public val totalTime: Double
        get() = coreClosestFacilityRoute.totalTime

    /**
     * Returns the travel time of the route.
     */
    public val travelTime: Double
        get() = coreClosestFacilityRoute.travelTime

    /**
     * Returns the cost for a route.
     *
     * @param attributeName name of a particular cost attribute, for which you want the value for
     * a given route.
     */
    public fun getCost(attributeName: String): Double =
        coreClosestFacilityRoute.getCost(attributeName)
}

/**
 * Returns this ClosestFacilityRoute as a [CoreElement].
 */
internal val ClosestFacilityRoute.coreElementForClosestFacilityRoute: CoreElement
    get() = CoreElement.fromClosestFacilityRoute(coreClosestFacilityRoute)
