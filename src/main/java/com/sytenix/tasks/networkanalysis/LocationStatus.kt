package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreLocationStatus
import unnamed.ErrorReporter

/**
 * This class wraps the CoreLocationStatus enum.
 */
public sealed class LocationStatus(coreLocationStatus: CoreLocationStatus) {
    /**
     * The internal CoreLocationStatus representation associated with the LocationStatus.
     */
    internal val coreLocationStatus = coreLocationStatus

    /**
     * The location is not located.
     */
    public object NotLocated : LocationStatus(CoreLocationStatus.NOTLOCATED)

    /**
     * The location is not reached.
     */
    public object NotReached : LocationStatus(CoreLocationStatus.NOTREACHED)

    /**
     * The location is on the closest element.
     */
    public object OnClosest : LocationStatus(CoreLocationStatus.ONCLOSEST)

    /**
     * The location is on the closest element that is not restricted.
     */
    public object OnClosestNotRestricted : LocationStatus(CoreLocationStatus.ONCLOSESTNOTRESTRICTED)
     /**
     * Utility class for converting to public type from internal type.
     */
    public object Factory {
        /**
         * Maps each of the four known core values to its singleton. Any other value goes to
         * ErrorReporter.reportError, whose result must fit LocationStatus for this to compile. A
         * new core constant needs its own branch here, or locationStatus reads on Facility,
         * Incident and PointBarrier will take that error path.
         */
        public fun convertToPublic(coreLocationStatus: CoreLocationStatus): LocationStatus {
            return when (coreLocationStatus) {
                CoreLocationStatus.NOTLOCATED -> LocationStatus.NotLocated
                CoreLocationStatus.ONCLOSEST -> LocationStatus.OnClosest
                CoreLocationStatus.ONCLOSESTNOTRESTRICTED -> LocationStatus.OnClosestNotRestricted
                CoreLocationStatus.NOTREACHED -> LocationStatus.NotReached
                else -> {
                    // Report an error if the conversion fails
                    ErrorReporter.reportError("Could not convert internal CoreLocationStatus enum value to public type.")
                }
            }
        }
     }
}
