package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreFenceNotificationType

/**
 * The [FenceNotificationType] sealed class wrapping CoreFenceNotificationType.
 *
 * The fence notification type describes how a particular trigger event was identified.
 *
 * Note you should not create an instance of this class.
 */
public sealed class FenceNotificationType(
    internal val coreFenceNotificationType: CoreFenceNotificationType
) {

    /**
     * An object representing the enum value [CoreFenceNotificationType.ENTERED].
     */
    public object Entered : FenceNotificationType(CoreFenceNotificationType.ENTERED)

    /**
     * An object representing the enum value [CoreFenceNotificationType.EXITED].
     */
    public object Exited : FenceNotificationType(CoreFenceNotificationType.EXITED)

    public object Factory {
        /**
         * Maps each core value to its singleton object, so results can be compared by identity.
         */
        public fun convertToPublic(coreFenceNotificationType: CoreFenceNotificationType): FenceNotificationType {
            return when (coreFenceNotificationType) {
                CoreFenceNotificationType.ENTERED -> Entered
                CoreFenceNotificationType.EXITED -> Exited
                else -> {
                    // Any core value not listed above throws IllegalStateException instead of
                    // returning null.
                    error(
                        "Could not convert internal CoreFenceNotificationType enum value " +
                            "to public type."
                    )
                }
            }
        }
    }
}
