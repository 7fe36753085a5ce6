/*
 * Does the same tag-based dispatch as the trace-condition factory, but is narrowed to conditional
 * expressions. It takes a CoreUtilityTraceConditionalExpression, reads its objectType, downcasts
 * it to the concrete core class for that tag, and converts it with that public class's factory.
 * Each result is then cast to UtilityTraceConditionalExpression, so the public class for every
 * handled tag must be a subclass of it, or the cast throws. A null input, or an unmatched tag,
 * gives null.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityCategoryComparison
import com.sytenix.internal.jni.CoreUtilityNetworkAttributeComparison
import com.sytenix.internal.jni.CoreUtilityTraceAndCondition
import com.sytenix.internal.jni.CoreUtilityTraceConditionType
import com.sytenix.internal.jni.CoreUtilityTraceConditionalExpression
import com.sytenix.internal.jni.CoreUtilityTraceOrCondition
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Factory that converts internal UtilityTraceConditionalExpression objects (sub-classes of
 * UtilityTraceConditionalExpression) to their public counterpart.
 */
internal open class UtilityTraceConditionalExpressionFactory :
    ArcGISFactory<CoreUtilityTraceConditionalExpression, UtilityTraceConditionalExpression>() {

    /**
     * Reached through UtilityTraceConditionalExpression.Factory, an object that extends this class
     * without overriding anything.
     */
    override fun convertToPublic(coreObject: CoreUtilityTraceConditionalExpression?): UtilityTraceConditionalExpression? {
        return coreObject?.let { coreCondition ->
            when (coreCondition.objectType) {
                CoreUtilityTraceConditionType.UTILITYCATEGORYCOMPARISON -> UtilityCategoryComparison.Factory.convertToPublic(
                    coreCondition as CoreUtilityCategoryComparison
                ) as UtilityTraceConditionalExpression
                CoreUtilityTraceConditionType.UTILITYNETWORKATTRIBUTECOMPARISON -> UtilityNetworkAttributeComparison.Factory.convertToPublic(
                    coreCondition as CoreUtilityNetworkAttributeComparison
                ) as UtilityTraceConditionalExpression
                // And- and or-conditions go through the same dispatch, so a caller holding only
                // the base expression type still receives the concrete public class.
                CoreUtilityTraceConditionType.UTILITYTRACEANDCONDITION -> UtilityTraceAndCondition.Factory.convertToPublic(
                    coreCondition as CoreUtilityTraceAndCondition
                ) as UtilityTraceConditionalExpression
                CoreUtilityTraceConditionType.UTILITYTRACEORCONDITION -> UtilityTraceOrCondition.Factory.convertToPublic(
                    coreCondition as CoreUtilityTraceOrCondition
                ) as UtilityTraceConditionalExpression
                else -> null
            }
        }
    }
}
