package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTraceType
import unnamed.ThrowingLogger

/**
 * Utility trace type that enables a trace representing a different analytical purpose.
 */
public sealed class UtilityTraceType(
    internal val coreUtilityTraceType: CoreUtilityTraceType
) {

    /** Find connectivity between features. */
    public object Connected : UtilityTraceType(CoreUtilityTraceType.CONNECTED)

    /**
     * Find all features immediately downstream of the starting point (before the next devices on
     * the trace are encountered).
     */
    public object Downstream : UtilityTraceType(CoreUtilityTraceType.DOWNSTREAM)

    /** Find the content of a subnetwork. */
    public object Subnetwork : UtilityTraceType(CoreUtilityTraceType.SUBNETWORK)

    /** Find all features immediately upstream of the starting point (between the source and the starting point). */
    public object Upstream : UtilityTraceType(CoreUtilityTraceType.UPSTREAM)

    /**
     * Find connected features leaving isolated features for later detection. Compared to a connected
     * trace, an isolation trace doesn't step through certain devices or lines, such as closed valves
     * or open switches, for example. The resulting isolated features could be abandoned as the system
     * restructures itself. You can search specifically for isolated features with the IsBarrier
     * function trace barrier.
     * @see UtilityTraceFunctionBarrier
     */
    public object Isolation : UtilityTraceType(CoreUtilityTraceType.ISOLATION)

    /** Find connected features to locate loop devices. */
    public object Loops : UtilityTraceType(CoreUtilityTraceType.LOOPS)

    /** Find the path between two junctions. */
    public object ShortestPath : UtilityTraceType(CoreUtilityTraceType.SHORTESTPATH)

    /**
     * Maps an engine enum value back to its singleton object, so the same trace type always comes
     * back as the same instance and can be compared with == or matched in a when expression.
     */
    public object Factory {
        /**
         * Converts the [CoreUtilityTraceType] to an equivalent [UtilityTraceType] instance.
         */
        public fun convertToPublic(coreUtilityTraceType: CoreUtilityTraceType): UtilityTraceType {
            // Each branch must return the object whose constructor received that core value, so a
            // trace type read back from the engine matches the one set. Values without a branch go
            // to the logging else branch.
            return when (coreUtilityTraceType) {
                CoreUtilityTraceType.CONNECTED -> Connected
                CoreUtilityTraceType.SUBNETWORK -> Subnetwork
                CoreUtilityTraceType.UPSTREAM -> Upstream
                CoreUtilityTraceType.DOWNSTREAM -> Downstream
                CoreUtilityTraceType.ISOLATION -> Isolation
                CoreUtilityTraceType.LOOPS -> Loops
                CoreUtilityTraceType.SHORTESTPATH -> ShortestPath
                else -> ThrowingLogger.logError("Could not convert internal CoreUtilityTraceType enum value to public type.")
            }
        }
    }
}
