/*
 * Mirrors native CoreLocationType as singleton objects, each keeping its native value. The
 * internal Factory maps native values back to these objects, and an unmapped value is reported and
 * becomes null.
 */
package com.sytenix.location

import com.sytenix.internal.jni.CoreLocationType
import unnamed.ErrorReporter

/**
 * Used to indicate the type of [Location].
 */
public sealed class LocationType private constructor(
    internal val coreLocationType: CoreLocationType
) {
    /**
     * LocationType has not been set.
     */
    public object Unknown : LocationType(
        CoreLocationType.UNKNOWN
    )

    /**
     * LocationType has been set to [Location].
     */
    public object Location : LocationType(
        CoreLocationType.LOCATION
    )

    /**
     * LocationType has been set to [NmeaLocation].
     */
    public object NmeaLocation : LocationType(
        CoreLocationType.NMEALOCATION
    )

    internal object Factory {
        /**
         * Unlike LocationFactory, which wraps the core object itself, this returns only a label
         * for the location's kind; for example, NMEALOCATION gives the NmeaLocation object.
         */
        fun convertToPublic(coreLocationType: CoreLocationType): LocationType? {
            return when (coreLocationType) {
                CoreLocationType.LOCATION -> Location
                CoreLocationType.NMEALOCATION -> NmeaLocation
                CoreLocationType.UNKNOWN -> Unknown
                else -> {
                    // Reporting and returning null, instead of throwing, means an unmapped value
                    // shows up to the caller as a null result.
                    ErrorReporter.report(
                        "Could not convert internal CoreLocationType enum " +
                                "value to public type."
                    )
                    null
                }
            }
        }
    }
}
