/*
 * Turns a core trace condition into its public wrapper. It reads the condition's objectType tag
 * and hands the object to the factory of the public class that tag names. Each branch first
 * downcasts the core object to the concrete core class for that tag, so the tag and the runtime
 * class must agree or a ClassCastException is thrown. The wrapper that comes back is widened to
 * UtilityTraceCondition. A null input, or a tag outside the four handled here, yields null.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityCategoryComparison
import com.sytenix.internal.jni.CoreUtilityNetworkAttributeComparison
import com.sytenix.internal.jni.CoreUtilityTraceAndCondition
import com.sytenix.internal.jni.CoreUtilityTraceConditionType
import com.sytenix.internal.jni.CoreUtilityTraceCondition
import com.sytenix.internal.jni.CoreUtilityTraceOrCondition
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Factory that converts internal UtilityTraceCondition objects (sub-classes of
 * UtilityTraceCondition) to their public counterpart.
 */
internal open class UtilityTraceConditionFactory :
    ArcGISFactory<CoreUtilityTraceCondition, UtilityTraceCondition>() {

    override fun convertToPublic(coreObject: CoreUtilityTraceCondition?): UtilityTraceCondition? {
        return coreObject?.let { coreCondition ->
            when (coreCondition.objectType) {
                // For example, an object tagged UTILITYCATEGORYCOMPARISON must be a
                // CoreUtilityCategoryComparison at run time. The public UtilityCategoryComparison
                // factory builds the wrapper, and it is returned as the base type.
                CoreUtilityTraceConditionType.UTILITYCATEGORYCOMPARISON -> UtilityCategoryComparison.Factory.convertToPublic(
                    coreCondition as CoreUtilityCategoryComparison
                ) as UtilityTraceCondition
                CoreUtilityTraceConditionType.UTILITYNETWORKATTRIBUTECOMPARISON -> UtilityNetworkAttributeComparison.Factory.convertToPublic(
                    coreCondition as CoreUtilityNetworkAttributeComparison
                ) as UtilityTraceCondition
                CoreUtilityTraceConditionType.UTILITYTRACEANDCONDITION -> UtilityTraceAndCondition.Factory.convertToPublic(
                    coreCondition as CoreUtilityTraceAndCondition
                ) as UtilityTraceCondition
                CoreUtilityTraceConditionType.UTILITYTRACEORCONDITION -> UtilityTraceOrCondition.Factory.convertToPublic(
                    coreCondition as CoreUtilityTraceOrCondition
                ) as UtilityTraceCondition
                else -> null
            }
        }
    }
}
