package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreWebmapLabelExpression
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * WebmapLabelExpression stores the expression from a WebMap.
 */
public class WebmapLabelExpression internal constructor(
    internal val coreWebmapLabelExpression: CoreWebmapLabelExpression
): LabelExpression(coreWebmapLabelExpression) {

    /**
     * Constructs a new WebmapLabelExpression with the given `webmapExpression`.
     */
    public constructor(webmapExpression: String = "") : this(CoreWebmapLabelExpression(webmapExpression))

    /** Returns a copy of this WebmapLabelExpression. */
    override fun clone(): WebmapLabelExpression = Factory.convertToPublic(coreWebmapLabelExpression.clone() as CoreWebmapLabelExpression) as WebmapLabelExpression

    /**
     * Wraps through the internal constructor. clone() relies on this, casting the result back to
     * WebmapLabelExpression; a core clone of another subtype would throw ClassCastException.
     */
    public object Factory : WrappingFactory<CoreWebmapLabelExpression, WebmapLabelExpression>(::WebmapLabelExpression)
}
