package com.sytenix.navigation

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreTrackingStatus
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.location.Location
import com.sytenix.tasks.networkanalysis.RouteResult

/**
 * A tracking status object contains tracking information for both the route and the maneuver. It also provides
 * information about the route and the final destination or stop. An instance of this class is returned by the
 * [RouteTracker].
 */
public class TrackingStatus internal constructor(
    internal val coreTrackingStatus: CoreTrackingStatus,
    addToCache: Boolean
) {

    /**
     * Registration happens in init, so only instances built with addToCache set are returned when
     * the caching Factory converts this core status again.
     */
    init {
        if (addToCache) {
            // Keyed by the core status, so converting the same core object yields this wrapper and
            // its already filled fields.
            Factory.cache(coreTrackingStatus, this)
        }
    }

    /**
     * The index of the maneuver being tracked on the [RouteTracker].
     */
    public val currentManeuverIndex: Int
        get() = coreTrackingStatus.currentManeuverIndex

    /**
     * The progress, location and route result wrappers are cached after their first read.
     * destinationStatus, counts, indexes and flags are read from the core on every access.
     */
    private var _destinationProgress: TrackingProgress? = null

    /**
     * The progress toward the final destination or stop along the route being tracked on the [RouteTracker].
     */
    public val destinationProgress: TrackingProgress
        get() = _destinationProgress ?: TrackingProgress.Factory.convertToPublic(
            coreTrackingStatus.destinationProgress
        )!!.also {
            // The !! throws if conversion yields null. Because nothing is cached then, the next
            // read converts again.
            _destinationProgress = it
        }

    /**
     * The tracking status of the final destination or stop on the route.
     */
    public val destinationStatus: DestinationStatus
        get() = DestinationStatus.Factory.convertToPublic(coreTrackingStatus.destinationStatus)

    private var _displayLocation: Location? = null

    /**
     * The location used for display purposes. It may be the same as [locationOnRoute]
     * or it may be the original [Location] that was tracked if the user deviated from the route.
     */
    public val displayLocation: Location
        get() = _displayLocation
            ?: Location.Factory.convertToPublic(coreTrackingStatus.displayLocation)!!.also {
                _displayLocation = it
            }

    private var _locationOnRoute: Location? = null

    /**
     * The snapped location, which represents the point on the path being tracked.
     */
    public val locationOnRoute: Location
        get() = _locationOnRoute
            ?: Location.Factory.convertToPublic(coreTrackingStatus.locationOnRoute)!!.also {
                _locationOnRoute = it
            }

    private var _maneuverProgress: TrackingProgress? = null

    /**
     * Route progress toward the next maneuver being tracked by the [RouteTracker].
     */
    public val maneuverProgress: TrackingProgress
        get() = _maneuverProgress ?: TrackingProgress.Factory.convertToPublic(
            coreTrackingStatus.maneuverProgress
        )!!.also {
            _maneuverProgress = it
        }

    /**
     * The number of remaining destinations or stops along the route being tracked by the [RouteTracker].
     */
    public val remainingDestinationCount: Int
        get() = coreTrackingStatus.remainingDestinationCount

    private var _routeProgress: TrackingProgress? = null

    /**
     * The progress along the route being tracked on the [RouteTracker].
     */
    public val routeProgress: TrackingProgress
        get() = _routeProgress ?: TrackingProgress.Factory.convertToPublic(
            coreTrackingStatus.routeProgress
        )!!.also {
            _routeProgress = it
        }

    /**
     * Same caching pattern as the other wrapper fields. A failed conversion throws and leaves the
     * field null.
     */
    private var _routeResult: RouteResult? = null

    /**
     * The routing result being tracked by the [RouteTracker].
     */
    public val routeResult: RouteResult
        get() = _routeResult ?: RouteResult.Factory.convertToPublic(coreTrackingStatus.routeResult)!!
            .also {
                _routeResult = it
            }

    /**
     * The indexes of the stops. It has the coming destination or stop listed first, the second destination listed
     * second, and so on.
     */
    public val stopIndexesAtNextDestination: List<Int>
        get() = coreTrackingStatus.stopIndexesAtNextDestination.convertToPublic()

    /**
     *  True if the tracked route is approaching the final destination on the route.
     */
    public val isApproachingFinalDestination: Boolean
        get() = coreTrackingStatus.approachingFinalDestination

    /**
     * True if the route is being calculated.
     */
    public val isCalculatingRoute: Boolean
        get() = coreTrackingStatus.isRouteCalculating

    /**
     * True if the [displayLocation] is currently on the route; otherwise, False.
     */
    public val isOnRoute: Boolean
        get() = coreTrackingStatus.isOnRoute

    /**
     * Factory that creates and caches [TrackingStatus] wrappers.
     */
    internal object Factory :
        WrapperCachingFactory<CoreTrackingStatus, TrackingStatus>(::TrackingStatus)
}
