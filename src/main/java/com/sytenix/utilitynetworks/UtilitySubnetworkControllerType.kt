package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilitySubnetworkControllerType
import unnamed.ErrorReporter

/**
 * A type of subnetwork controller assigned to a utility asset.
 */
public sealed class UtilitySubnetworkControllerType(
    internal val coreUtilitySubnetworkControllerType: CoreUtilitySubnetworkControllerType
) {

    /**
     * Maps core controller types to singletons. Unlisted core values go to ErrorReporter rather
     * than to None.
     */
    internal object Factory {
        fun convertToPublic(coreUtilitySubnetworkControllerType: CoreUtilitySubnetworkControllerType): UtilitySubnetworkControllerType {
            return when (coreUtilitySubnetworkControllerType) {
                // NONE maps to the None object rather than Kotlin null, so the result is never
                // null.
                CoreUtilitySubnetworkControllerType.NONE -> None
                CoreUtilitySubnetworkControllerType.SOURCE -> Source
                CoreUtilitySubnetworkControllerType.SINK -> Sink
                else -> ErrorReporter.reportError("Could not convert internal CoreUtilitySubnetworkControllerType enum value to public type.")
            }
        }
    }

    /**
     * There is no subnetwork controller type.
     */
    public object None : UtilitySubnetworkControllerType(CoreUtilitySubnetworkControllerType.NONE)
    /**
     * The subnetwork source controller type. This is only used in hierarchical subnetworks.
     */
    public object Source : UtilitySubnetworkControllerType(CoreUtilitySubnetworkControllerType.SOURCE)
    /**
     * The subnetwork sink controller type. This is only used in hierarchical subnetworks.
     */
    public object Sink : UtilitySubnetworkControllerType(CoreUtilitySubnetworkControllerType.SINK)
}
