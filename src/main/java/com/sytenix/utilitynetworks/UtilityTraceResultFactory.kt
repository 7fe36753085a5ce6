/*
 * Converts a core trace result into the matching public subclass by reading the core object's
 * reported object type and handing it to that subclass's own factory. Null input, or an object
 * type other than the three listed, yields null.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityElementTraceResult
import com.sytenix.internal.jni.CoreUtilityFunctionTraceResult
import com.sytenix.internal.jni.CoreUtilityGeometryTraceResult
import com.sytenix.internal.jni.CoreUtilityTraceResult
import com.sytenix.internal.jni.CoreUtilityTraceResultObjectType
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Open so that UtilityTraceResult.Factory can reuse this dispatch as its converter.
 */
internal open class UtilityTraceResultFactory : ArcGISFactory<CoreUtilityTraceResult, UtilityTraceResult>() {
    override fun convertToPublic(coreObject: CoreUtilityTraceResult?): UtilityTraceResult? {
        var utilityTraceResult: UtilityTraceResult? = null

        coreObject?.let {
            when (it.objectType) {
                // The cast assumes the reported object type matches the core object's runtime
                // class; a mismatch would throw ClassCastException.
                CoreUtilityTraceResultObjectType.UTILITYELEMENTTRACERESULT -> {
                    // The `!!` asserts that the subclass factory returns non-null for a non-null
                    // core object; if it returned null, this would throw.
                    utilityTraceResult = UtilityElementTraceResult.Factory.convertToPublic(
                        it as CoreUtilityElementTraceResult
                    )!!
                }

                CoreUtilityTraceResultObjectType.UTILITYFUNCTIONTRACERESULT -> {
                    utilityTraceResult = UtilityFunctionTraceResult.Factory.convertToPublic(
                        it as CoreUtilityFunctionTraceResult
                    )!!
                }

                CoreUtilityTraceResultObjectType.UTILITYGEOMETRYTRACERESULT -> {
                    utilityTraceResult = UtilityGeometryTraceResult.Factory.convertToPublic(
                        it as CoreUtilityGeometryTraceResult
                    )!!
                }

                else -> {/* No-op */
                }
            }
        }

        // Stays null when no branch assigned a value.
        return utilityTraceResult
    }
}
