package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTraceConditionalExpression

/**
 * Base class for trace conditions that are conditional expressions.
 */
public sealed class UtilityTraceConditionalExpression(
    internal val coreUtilityTraceConditionalExpression: CoreUtilityTraceConditionalExpression
) : UtilityTraceCondition(coreUtilityTraceConditionalExpression) {

    /**
     * Reuses the shared dispatch, so each conditional subtype is resolved from its core type tag.
     */
    internal object Factory : UtilityTraceConditionalExpressionFactory()
}
