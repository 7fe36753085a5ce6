package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityTraceResult

/**
 * Contains the results of a utility trace operation.
 */
public sealed class UtilityTraceResult(
    internal val coreUtilityTraceResult: CoreUtilityTraceResult
) {
    /**
     * Gets the trace result object type of this trace result.
     */
    internal val objectType: UtilityTraceResultObjectType
        get() = UtilityTraceResultObjectType.Factory.convertToPublic(coreUtilityTraceResult.objectType)

    /**
     * Gets the utility trace result's warnings.
     */
    public val warnings: List<String>
        get() = coreUtilityTraceResult.warnings.convertToPublic()

    /**
     * Gets the [UtilityNearestNeighborResult] containing the nearest neighbor results.
     */
    public val nearestNeighborResult: UtilityNearestNeighborResult?
        get() = UtilityNearestNeighborResult.Factory.convertToPublic(coreUtilityTraceResult.nearestNeighborResult)

    /**
     * Conversion goes through UtilityTraceResultFactory, so a core result comes back as its
     * element, function or geometry subclass rather than as this sealed base.
     */
    internal object Factory : UtilityTraceResultFactory()
}
