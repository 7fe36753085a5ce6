package com.sytenix.analysis

import com.sytenix.internal.jni.CoreAnalysisType
import unnamed.ErrorReporter

/**
 * Types of analysis.
 */
public sealed class AnalysisType(internal val coreAnalysisType: CoreAnalysisType) {

    /**
     * An unknown analysis type.
     */
    public object Unknown : AnalysisType(CoreAnalysisType.UNKNOWN)

    /**
     * A viewshed analysis based on a location observer.
     */
    public object LocationViewshed : AnalysisType(CoreAnalysisType.LOCATIONVIEWSHED)

    /**
     * A line of sight analysis based on a location observer.
     */
    public object LocationLineOfSight : AnalysisType(CoreAnalysisType.LOCATIONLINEOFSIGHT)

    /**
     * A viewshed analysis based on a geoelement observer.
     */
    public object GeoElementViewshed : AnalysisType(CoreAnalysisType.GEOELEMENTVIEWSHED)

    /**
     * A line of sight analysis based on geoelement observer and target.
     */
    public object GeoElementLineOfSight : AnalysisType(CoreAnalysisType.GEOELEMENTLINEOFSIGHT)

    /**
     * A distance measurement analysis.
     */
    public object LocationDistanceMeasurement : AnalysisType(CoreAnalysisType.LOCATIONDISTANCEMEASUREMENT)

    public object Factory {
        /**
         * Maps each known core value to its singleton object. The same core value always yields
         * the same object, so identity comparison works.
         */
        public fun convertToPublic(coreAnalysisType: CoreAnalysisType):AnalysisType {
            return when(coreAnalysisType){
                CoreAnalysisType.UNKNOWN -> Unknown
                CoreAnalysisType.LOCATIONVIEWSHED -> LocationViewshed
                CoreAnalysisType.LOCATIONLINEOFSIGHT -> LocationLineOfSight
                CoreAnalysisType.GEOELEMENTVIEWSHED -> GeoElementViewshed
                CoreAnalysisType.GEOELEMENTLINEOFSIGHT -> GeoElementLineOfSight
                CoreAnalysisType.LOCATIONDISTANCEMEASUREMENT -> LocationDistanceMeasurement
                else -> {
                    // Reached for any CoreAnalysisType without a branch above. This branch is
                    // returned as an AnalysisType, so there is no fallback to Unknown here.
                    // reportError must not return normally with a value of another type.
                    ErrorReporter.reportError("Could not convert internal CoreAnalysisType enum value to public type.")
                }
            }
        }
    }
}
