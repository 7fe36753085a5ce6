/*
 * Mirrors the core notification-info type enum as a sealed public hierarchy, with one object per
 * mapped core value. Each object holds its core value, and GeotriggerNotificationInfo.objectType
 * is built through this Factory.
 */
package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreGeotriggerNotificationInfoType
import unnamed.ErrorReporter

/**
 * A sealed class representing the types of [GeotriggerNotificationInfo].
 */
public sealed class GeotriggerNotificationInfoType(
    internal val coreGeotriggerNotificationInfoType: CoreGeotriggerNotificationInfoType) {

    /**
     * Geotrigger Notification Info for Fence Geotriggers.
     */
    public object FenceGeotriggerNotificationInfo :
        GeotriggerNotificationInfoType(CoreGeotriggerNotificationInfoType.FENCEGEOTRIGGERNOTIFICATIONINFO)

    internal object Factory {
        fun convertToPublic(
            coreGeotriggerNotificationInfoType: CoreGeotriggerNotificationInfoType
        ): GeotriggerNotificationInfoType? =
            when (coreGeotriggerNotificationInfoType) {
                // Only the fence value is mapped here, so every other core value reaches the else
                // branch.
                CoreGeotriggerNotificationInfoType.FENCEGEOTRIGGERNOTIFICATIONINFO -> FenceGeotriggerNotificationInfo
                else -> {
                    // Unmapped values are reported and return null instead of throwing, so
                    // objectType can be null.
                    ErrorReporter.reportError("Could not convert internal CoreGeotriggerNotificationInfoType " +
                        "enum value to public type.")
                    null
                }
            }
    }
}
