package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelExpression

/**
 * LabelExpression's represent text that is to be displayed as labels on features. For example, "Label these features by their name".
 * Labeling is similar to dynamic labeling in ArcGIS Desktop.
 *
 */
public sealed class LabelExpression protected constructor(
    internal val coreLabelExpression: CoreLabelExpression
) {

    /**
     * The text of the expression to evaluate for labeling.
     *
     */
    public var expression: String
        get() = coreLabelExpression.getExpression()
        set(value) = coreLabelExpression.setExpression(value)

    /**
     * Gets the type of the LabelExpression.
     *
     */
    internal val objectType: LabelExpressionType
        get() = LabelExpressionType.Factory.convertToPublic(coreLabelExpression.getObjectType())!!

    /**
     * clone is declared without a body, so each subclass defines it. The base class holds only
     * coreLabelExpression, so each subclass decides what its copy contains.
     */
    public abstract fun clone(): LabelExpression

    /**
     * Wraps core label expressions in [LabelExpression] objects.
     */
    internal object Factory : LabelExpressionFactory()
}
