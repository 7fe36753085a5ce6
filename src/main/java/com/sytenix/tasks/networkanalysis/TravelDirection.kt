package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreTravelDirection
import unnamed.ErrorReporter

/**
 * Represents the direction the service area analysis is run.
 *
 */
public sealed class TravelDirection(internal val coreTravelDirection: CoreTravelDirection) {

    /**
     * This will generate a polygon that shows the area that could be reached from facilities,
     * given the travel mode and cutoff values.
     *
     */
    public object FromFacility : TravelDirection(CoreTravelDirection.FROMFACILITY)

    /**
     * This will generate a polygon that shows the area from which the facility could be reached,
     * given the mode of travel and cutoff values.
     *
     */
    public object ToFacility : TravelDirection(CoreTravelDirection.TOFACILITY)

    internal object Factory {
        /**
         * Turns a core direction back into one of the two singleton objects, so identity
         * comparisons between results hold.
         */
        fun convertToPublic(coreTravelDirection: CoreTravelDirection) = when (coreTravelDirection) {
            CoreTravelDirection.FROMFACILITY -> FromFacility
            CoreTravelDirection.TOFACILITY -> ToFacility
            else -> {
                // Any other core value is reported and mapped to null rather than thrown, so every
                // caller has to decide what a null direction means.
                ErrorReporter.report("Could not convert internal CoreTravelDirection enum value to public type.")
                null
            }
        }
    }
}
