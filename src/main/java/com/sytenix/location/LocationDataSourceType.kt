/*
 * Mirrors the native CoreLocationDataSourceType enum as a sealed class of singleton objects, each
 * of which keeps its native value so the public type can be passed back to the core layer. The
 * internal Factory maps the other way, from a native value to the matching object. A value with no
 * mapping is reported through ErrorReporter and comes back as null, so callers must handle a null
 * result.
 */
package com.sytenix.location

import com.sytenix.internal.jni.CoreLocationDataSourceType
import unnamed.ErrorReporter

/** Used to indicate the type of [LocationDataSource] implementation. */
public sealed class LocationDataSourceType private constructor(
    internal val coreLocationDataSourceType: CoreLocationDataSourceType
) {
    /** An unknown LocationDataSource type. */
    public object Unknown : LocationDataSourceType(CoreLocationDataSourceType.UNKNOWN)

    /** A base LocationDataSource type. */
    public object LocationDataSource : LocationDataSourceType(
        CoreLocationDataSourceType.LOCATIONDATASOURCE
    )

    /** A SimulatedLocationDataSource type. */
    public object SimulatedLocationDataSource : LocationDataSourceType(
        CoreLocationDataSourceType.SIMULATEDLOCATIONDATASOURCE
    )

    /** An IndoorsLocationDataSource type. */
    public object IndoorsLocationDataSource : LocationDataSourceType(
        CoreLocationDataSourceType.INDOORSLOCATIONDATASOURCE
    )

    /** A RouteTrackerLocationDataSource type. */
    public object RouteTrackerLocationDataSource : LocationDataSourceType(
        CoreLocationDataSourceType.ROUTETRACKERLOCATIONDATASOURCE
    )

    /** A NmeaLocationDataSource type. */
    public object NmeaLocationDataSource : LocationDataSourceType(
        CoreLocationDataSourceType.NMEALOCATIONDATASOURCE
    )

    internal object Factory {
        /**
         * Each branch returns the same singleton on every call, so results can be compared by
         * identity; for example, NMEALOCATIONDATASOURCE always yields the NmeaLocationDataSource
         * object.
         */
        fun convertToPublic(coreLocationDataSourceType: CoreLocationDataSourceType): LocationDataSourceType? {
            return when (coreLocationDataSourceType) {
                CoreLocationDataSourceType.LOCATIONDATASOURCE -> LocationDataSource
                CoreLocationDataSourceType.SIMULATEDLOCATIONDATASOURCE -> SimulatedLocationDataSource
                CoreLocationDataSourceType.INDOORSLOCATIONDATASOURCE -> IndoorsLocationDataSource
                CoreLocationDataSourceType.ROUTETRACKERLOCATIONDATASOURCE -> RouteTrackerLocationDataSource
                CoreLocationDataSourceType.NMEALOCATIONDATASOURCE -> NmeaLocationDataSource
                // UNKNOWN maps to the Unknown object and is not treated as an error.
                CoreLocationDataSourceType.UNKNOWN -> Unknown
                else -> {
                    // Only a value that is not listed above reaches this branch; it is reported
                    // instead of throwing an exception.
                    ErrorReporter.report("Could not convert internal CoreLocationDataSourceType enum value to public type.")
                    null
                }
            }
        }
    }
}
