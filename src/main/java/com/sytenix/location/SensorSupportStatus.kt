package com.sytenix.location

import com.sytenix.internal.jni.CoreSensorSupportStatus
import unnamed.ErrorReporter

/**
 * The possible support statuses for a location sensor ([SensorType]).
 */
public sealed class SensorSupportStatus(
    internal val coreSensorSupportStatus: CoreSensorSupportStatus
) {

    /**
     * The specified location sensor is not supported.
     */
    public object Unsupported : SensorSupportStatus(CoreSensorSupportStatus.UNSUPPORTED)

    /**
     * The specified location sensor is supported.
     */
    public object Supported : SensorSupportStatus(CoreSensorSupportStatus.SUPPORTED)

    public companion object Factory {
        /**
         * Convert from the internal CoreSensorSupportStatus type to the public SensorSupportStatus type.
         */
        public fun convertToPublic(coreSensorSupportStatus: CoreSensorSupportStatus): SensorSupportStatus? {
            // Core values with no public counterpart are reported and return null instead of
            // throwing, so callers must handle a null status.
            return when (coreSensorSupportStatus) {
                CoreSensorSupportStatus.UNSUPPORTED -> Unsupported
                CoreSensorSupportStatus.SUPPORTED -> Supported
                else -> {
                    ErrorReporter.report("Could not convert internal CoreSensorSupportStatus enum value to public type.")
                    null
                }
            }
        }
    }

}
