/*
 * Mirrors the three core trace result object type values as internal singleton objects, which
 * UtilityTraceResult.objectType returns. The Factory maps each core value to its singleton. Unlike
 * UtilityTraceResultFactory, which returns null for an unlisted type, this mapping throws.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTraceResultObjectType

/**
 * Contains the object type of the trace result.
 */
internal sealed class UtilityTraceResultObjectType(
    internal val coreUtilityTraceResultObjectType: CoreUtilityTraceResultObjectType
) {
    /**
     * Utility Element Trace Result Object Type.
     */
    internal object UtilityElementTraceResult :
        UtilityTraceResultObjectType(coreUtilityTraceResultObjectType = CoreUtilityTraceResultObjectType.UTILITYELEMENTTRACERESULT)

    /**
     * Utility Function Trace Result Object Type.
     */
    internal object UtilityFunctionTraceResult :
        UtilityTraceResultObjectType(coreUtilityTraceResultObjectType = CoreUtilityTraceResultObjectType.UTILITYFUNCTIONTRACERESULT)

    /**
     * Utility Geometry Trace Result Object Type.
     */
    internal object UtilityGeometryTraceResult :
        UtilityTraceResultObjectType(coreUtilityTraceResultObjectType = CoreUtilityTraceResultObjectType.UTILITYGEOMETRYTRACERESULT)

    /**
     * Holds no state, so each call depends only on its argument.
     */
    internal object Factory {
        /**
         * The return type is non-null, so any core value other than the three handled raises
         * IllegalStateException instead of producing null.
         */
        fun convertToPublic(coreUtilityTraceResultObjectType: CoreUtilityTraceResultObjectType): UtilityTraceResultObjectType {
            return when (coreUtilityTraceResultObjectType) {
                // Each branch returns a shared singleton, so repeated conversions of the same core
                // value give identical instances.
                CoreUtilityTraceResultObjectType.UTILITYELEMENTTRACERESULT -> UtilityElementTraceResult
                CoreUtilityTraceResultObjectType.UTILITYFUNCTIONTRACERESULT -> UtilityFunctionTraceResult
                CoreUtilityTraceResultObjectType.UTILITYGEOMETRYTRACERESULT -> UtilityGeometryTraceResult
                else -> throw IllegalStateException(
                    "Could not convert internal CoreUtilityTraceResultObjectType enum value to public type."
                )
            }
        }
    }
}
