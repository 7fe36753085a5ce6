/*
 * Pairs each public label expression type singleton with its core enum constant, so the public
 * value carries the core value with it, and Factory maps the other way.
 */
package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelExpressionType
import unnamed.ErrorReporter

/**
 * Label expression types.
 */
public sealed class LabelExpressionType private constructor(internal val coreLabelExpressionType: CoreLabelExpressionType) {
    /**
     * Arcade label expression.
     */
    public object ArcadeLabelExpression : LabelExpressionType(CoreLabelExpressionType.ARCADELABELEXPRESSION)

    /**
     * Simple label expression.
     */
    public object SimpleLabelExpression : LabelExpressionType(CoreLabelExpressionType.SIMPLELABELEXPRESSION)

    /**
     * Webmap label expression.
     */
    public object WebmapLabelExpression : LabelExpressionType(CoreLabelExpressionType.WEBMAPLABELEXPRESSION)

    internal object Factory {
        /**
         * Returns the same singleton for a given core constant every time, so callers can compare
         * by identity or with `is`; for example, SIMPLELABELEXPRESSION gives
         * SimpleLabelExpression.
         */
        fun convertToPublic(coreLabelExpressionType: CoreLabelExpressionType): LabelExpressionType? {
            return when (coreLabelExpressionType) {
                CoreLabelExpressionType.ARCADELABELEXPRESSION -> ArcadeLabelExpression
                CoreLabelExpressionType.SIMPLELABELEXPRESSION -> SimpleLabelExpression
                CoreLabelExpressionType.WEBMAPLABELEXPRESSION -> WebmapLabelExpression
                else -> {
                    // Any core constant without a branch here is reported and becomes null, so
                    // callers must handle a null result.
                    ErrorReporter.report("Could not convert internal CoreLabelExpressionType enum value to public type.")
                    null
                }
            }
        }
    }
}
