package com.sytenix.navigation

import com.sytenix.geometry.LinearUnit
import com.sytenix.internal.jni.CoreTrackingDistance
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A tracking distance holds distance that a [RouteTracker] on a [RouteResult] is navigated along or the
 * distance remaining along the route. The distance values are derived from the geodatabase data used. One text
 * representation translates the distance to a different unit of measurement. An example is English units to metric units.
 */
public class TrackingDistance internal constructor(
    internal val coreTrackingDistance: CoreTrackingDistance
) {

    /**
     * A string representation of the distance with units. The distance is expressed in English or metric units. English
     * units such as miles are used for most of the United States, and metric units such as kilometers are used for much
     * of the rest of the world. The property [displayTextUnits] returns a
     * [LinearUnit] of English or metric units that is appropriate for the distance.
     */
    public val displayText: String
        get() = coreTrackingDistance.displayText

    /**
     * Holds the converted unit. It stays null until displayTextUnits is first read.
     */
    private var _displayTextUnits: LinearUnit? = null

    /**
     * Specifies the units to express linear distances. These units are English units, such as miles, or metric units,
     * such as kilometers.
     */
    public val displayTextUnits: LinearUnit
        get() = _displayTextUnits ?: LinearUnit.Factory.convertToPublic(
            coreTrackingDistance.displayTextUnits
        )!!.also {
            // Keep the first conversion so repeated reads return the same LinearUnit instance. The
            // !! throws if the core unit cannot be converted.
            _displayTextUnits = it
        }

    /**
     * The distance value in the specified [displayTextUnits].
     */
    public val distance: Double
        get() = coreTrackingDistance.distance

    /**
     * Wraps core distances. displayText and distance are read from the core on every access and
     * are not cached.
     */
    internal object Factory : WrappingFactory<CoreTrackingDistance, TrackingDistance>(
        ::TrackingDistance
    )
}
