package com.sytenix.navigation

import com.sytenix.geometry.Polyline
import com.sytenix.internal.jni.CoreTrackingProgress
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Tracking progress contains information about the route that is the current routing result and the maneuver that
 * is underway. A route's progress consists of the time, the distance, the traversed route geometry, and the remaining
 * route geometry. An instance of this class is returned by a [RouteTracker].
 */
public class TrackingProgress internal constructor(
    internal val coreTrackingProgress: CoreTrackingProgress
) {

    /**
     * The three nullable fields each keep a wrapper after its first read. Later reads return that
     * instance and do not convert again.
     */
    private var _remainingDistance: TrackingDistance? = null

    /**
     * The remaining distance to the destination.
     */
    public val remainingDistance: TrackingDistance
        get() = _remainingDistance ?: TrackingDistance.Factory.convertToPublic(
            coreTrackingProgress.remainingDistance
        )!!.also {
            // The !! throws if the core distance cannot be converted. In that case nothing is
            // cached, so the next read tries again.
            _remainingDistance = it
        }

    private var _remainingGeometry: Polyline? = null

    /**
     * The remaining portion of the shape of the route yet to be traversed.
     */
    public val remainingGeometry: Polyline
        get() = _remainingGeometry
            ?: Polyline.Factory.convertToPublic(coreTrackingProgress.remainingGeometry)!!.also {
                _remainingGeometry = it
            }

    /**
     * The remaining time to the destination.
     */
    public val remainingTime: Double
        get() = coreTrackingProgress.remainingTime

    private var _traversedGeometry: Polyline? = null

    /**
     * The portion of the route or maneuver that has already been traveled along.
     */
    public val traversedGeometry: Polyline
        get() = _traversedGeometry
            ?: Polyline.Factory.convertToPublic(coreTrackingProgress.traversedGeometry)!!.also {
                _traversedGeometry = it
            }

    /**
     * Wraps core progress objects. remainingTime is read from the core on every access.
     */
    internal object Factory :
        WrappingFactory<CoreTrackingProgress, TrackingProgress>(::TrackingProgress)
}
