package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreOfflineUpdateAvailability

/**
 * The update availability result of an online data target.
 */
public sealed class OfflineUpdateAvailability(
    internal val coreOfflineUpdateAvailability: CoreOfflineUpdateAvailability
) {
    /**
     * Updates are available.
     */
    public object Available : OfflineUpdateAvailability(CoreOfflineUpdateAvailability.AVAILABLE)

    /**
     * No updates available for download or upload.
     */
    public object None : OfflineUpdateAvailability(CoreOfflineUpdateAvailability.NONE)


    /**
     * Update availability could not be determined.
     */
    public object Indeterminate : OfflineUpdateAvailability(CoreOfflineUpdateAvailability.INDETERMINATE)

    /**
     * Factory object for creating [OfflineUpdateAvailability] objects.
     */
    internal object Factory {
        fun convertToPublic(
            coreOfflineUpdateAvailability: CoreOfflineUpdateAvailability
        ): OfflineUpdateAvailability {
            // Each core value maps to one singleton object, so callers can test with `is` or ==.
            // The object's coreOfflineUpdateAvailability gives the reverse mapping. A core value
            // with no branch here throws IllegalStateException.
            return when (coreOfflineUpdateAvailability) {
                CoreOfflineUpdateAvailability.AVAILABLE -> Available
                CoreOfflineUpdateAvailability.NONE -> None
                CoreOfflineUpdateAvailability.INDETERMINATE -> Indeterminate
                else -> throw IllegalStateException(
                    "Could not convert internal CoreOfflineUpdateAvailability enum value to public type."
                )
            }
        }
    }
}
