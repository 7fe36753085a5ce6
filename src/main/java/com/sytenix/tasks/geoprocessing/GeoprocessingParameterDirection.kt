/*
 * Wraps the native parameter direction in an abstract class whose private constructor limits
 * instances to the nested Input and Output objects. convertToPublic maps INPUT and OUTPUT to those
 * objects. Any other core value goes to ErrorReporter, and its result is returned.
 */
package com.sytenix.tasks.geoprocessing

import com.sytenix.internal.jni.CoreGeoprocessingParameterDirection
import unnamed.ErrorReporter

/**
 * The geoprocessing parameter directions.
 */
public abstract class GeoprocessingParameterDirection private constructor(
    internal val coreGeoprocessingParameterDirection: CoreGeoprocessingParameterDirection
) {

    internal object Factory {
        fun convertToPublic(
            coreGeoprocessingParameterDirection: CoreGeoprocessingParameterDirection
        ): GeoprocessingParameterDirection {
            return when (coreGeoprocessingParameterDirection) {
                CoreGeoprocessingParameterDirection.INPUT -> Input
                CoreGeoprocessingParameterDirection.OUTPUT -> Output
                else -> {
                    // There is no public direction for this value, so none can be returned.
                    ErrorReporter.reportError("Could not convert internal CoreGeoprocessingParameterDirection enum value to public type.")
                }
            }
        }
    }

    /**
     * An input parameter.
     */
    public object Input : GeoprocessingParameterDirection(
        CoreGeoprocessingParameterDirection.INPUT
    )

    /**
     * An output parameter.
     */
    public object Output : GeoprocessingParameterDirection(
        CoreGeoprocessingParameterDirection.OUTPUT
    )
}
