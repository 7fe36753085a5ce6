package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreSimpleLabelExpression
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A SimpleLabelExpression stores a simple text expression.
 */
public class SimpleLabelExpression internal constructor(
    internal val coreSimpleLabelExpression: CoreSimpleLabelExpression
): LabelExpression(coreSimpleLabelExpression) {

    /**
     * Constructs a new SimpleLabelExpression with the given `simpleExpression`.
     */
    public constructor(simpleExpression: String = "") : this(CoreSimpleLabelExpression(simpleExpression))

    /** Returns a copy of this SimpleLabelExpression. */
    override fun clone(): SimpleLabelExpression = Factory.convertToPublic(coreSimpleLabelExpression.clone() as CoreSimpleLabelExpression) as SimpleLabelExpression

    /**
     * Wraps through the internal constructor. clone() relies on this, casting the result back to
     * SimpleLabelExpression; a core clone of another subtype would throw ClassCastException.
     */
    public object Factory : WrappingFactory<CoreSimpleLabelExpression, SimpleLabelExpression>(::SimpleLabelExpression)
}
