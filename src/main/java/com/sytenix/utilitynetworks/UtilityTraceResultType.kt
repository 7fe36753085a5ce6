package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTraceResultType

/**
 * Specifies the type of data that comprises a given trace result.
 */
public sealed class UtilityTraceResultType(
    internal val coreUtilityTraceResultType: CoreUtilityTraceResultType
) {
    /**
     * The function output data is returned with the result.
     */
    public object FunctionOutputs : UtilityTraceResultType(CoreUtilityTraceResultType.FUNCTIONOUTPUTS)

    /**
     * The elements are returned with the result.
     */
    public object Elements : UtilityTraceResultType(CoreUtilityTraceResultType.ELEMENTS)

    /**
     * The set of geographic locations or map positions is returned with the trace result.
     */
    public object Geometry : UtilityTraceResultType(CoreUtilityTraceResultType.GEOMETRY)

    /**
     * Maps each core result type back to its public singleton, one to one, so the order of the
     * branches does not matter. Any core value without a case throws IllegalStateException.
     */
    internal object Factory {
        fun convertToPublic(coreUtilityTraceResultType: CoreUtilityTraceResultType): UtilityTraceResultType {
            return when (coreUtilityTraceResultType) {
                CoreUtilityTraceResultType.ELEMENTS -> Elements
                CoreUtilityTraceResultType.FUNCTIONOUTPUTS -> FunctionOutputs
                CoreUtilityTraceResultType.GEOMETRY -> Geometry
                else -> throw IllegalStateException(
                    "Could not convert internal CoreUtilityTraceResultType enum value to public type."
                )
            }
        }
    }
}
