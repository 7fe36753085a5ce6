package com.sytenix.geometry

import com.sytenix.internal.jni.CoreLinearUnitId

/**
 * Identifiers of predefined linear units.
 */
public sealed class LinearUnitId(internal val coreLinearUnitId: CoreLinearUnitId) {
    /**
     * Predefined linear unit that represents centimeters.
     */
    public object Centimeters : LinearUnitId(CoreLinearUnitId.CENTIMETERS)

    /**
     * Predefined linear unit that represents feet.
     */
    public object Feet : LinearUnitId(CoreLinearUnitId.FEET)

    /**
     * Predefined linear unit that represents inches.
     */
    public object Inches : LinearUnitId(CoreLinearUnitId.INCHES)

    /**
     * Predefined linear unit that represents kilometers.
     */
    public object Kilometers : LinearUnitId(CoreLinearUnitId.KILOMETERS)

    /**
     * Predefined linear unit that represents meters.
     */
    public object Meters : LinearUnitId(CoreLinearUnitId.METERS)

    /**
     * Predefined linear unit that represents miles.
     */
    public object Miles : LinearUnitId(CoreLinearUnitId.MILES)

    /**
     * Predefined linear unit that represents millimeters.
     */
    public object Millimeters : LinearUnitId(CoreLinearUnitId.MILLIMETERS)

    /**
     * Predefined linear unit that represents nautical miles.
     */
    public object NauticalMiles : LinearUnitId(CoreLinearUnitId.NAUTICALMILES)

    /**
     * Predefined linear unit that does not represent a known predefined linear unit.
     */
    public object Other : LinearUnitId(CoreLinearUnitId.OTHER)

    /**
     * Predefined linear unit that represents yards.
     */
    public object Yards : LinearUnitId(CoreLinearUnitId.YARDS)

    /**
     * Converts internal values to [LinearUnitId] instances.
     */
    internal object Factory {
        /**
         * Converts an internal CoreLinearUnitId to its public equivalent.
         *
         * @param coreLinearUnitId the internal enum to convert.
         * @return the corresponding [LinearUnitId].
         * @throws IllegalArgumentException if the value has no public equivalent.
         */
        fun convertToPublic(coreLinearUnitId: CoreLinearUnitId): LinearUnitId =
            when (coreLinearUnitId) {
                // Every public object has a branch here. A core id with no public object goes to
                // the else branch and throws IllegalArgumentException instead of mapping to Other,
                // so reading linearUnitId would throw for such a unit. Any object added to this
                // class needs a matching branch here.
                CoreLinearUnitId.OTHER -> Other
                CoreLinearUnitId.CENTIMETERS -> Centimeters
                CoreLinearUnitId.FEET -> Feet
                CoreLinearUnitId.INCHES -> Inches
                CoreLinearUnitId.KILOMETERS -> Kilometers
                CoreLinearUnitId.METERS -> Meters
                CoreLinearUnitId.MILES -> Miles
                CoreLinearUnitId.MILLIMETERS -> Millimeters
                CoreLinearUnitId.NAUTICALMILES -> NauticalMiles
                CoreLinearUnitId.YARDS -> Yards
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreLinearUnitId enum value to public type."
                )
            }
    }
}
