package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CorePopupExpression
import com.sytenix.internal.jni.CorePopupExpressionReturnType
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A client-defined Arcade expression used when creating a popup.
 *
 * ```// A valid Arcade expression.
 * val arcadeExpression = "Round($feature.Wind_Speed, 0)"
 *
 * popupExpression.expression = arcadeExpression```
 */
/* public */ class PopupExpression
/* public constructor */
constructor(
    /**
     * The internal core popup expression.
     */
    /* public internal */
    internal val corePopupExpression: CorePopupExpression,
    addToCache: Boolean
) {

    /**
     * Create a popup expression.
     */
    /* public constructor */
    constructor() : this(CorePopupExpression(), addToCache = true)

    // Only wrappers built with addToCache register themselves in Factory's cache, keyed by their
    // core object. The no-argument constructor always passes true.
    init {
        if (addToCache) Factory.cache(corePopupExpression, this)
    }

    // Equality goes by the wrapped core objects, not by wrapper identity. Two wrappers around
    // equal core expressions are therefore equal.
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is PopupExpression) return false
        return corePopupExpression == other.corePopupExpression
    }

    /**
     * The Arcade expression to resolve during the popup creation process.
     */
    var expression: String
        /* public */ get() = corePopupExpression.expression
        /* public */ set(value) {
            corePopupExpression.expression = value
        }

    /**
     * The popup expression name.
     */
    var name: String
        /* public */ get() = corePopupExpression.name
        /* public */ set(value) {
            corePopupExpression.name = value
        }

    /**
     * The expected type of the result of the Arcade expression.
     */
    var returnType: PopupExpressionReturnType
        /* public */ get() = PopupExpressionReturnType.Factory.convertToPublic(corePopupExpression.returnType)
        /* public */ set(value) {
            // The core enum value is stored. Reading it back converts through
            // PopupExpressionReturnType.Factory, which throws on an unmapped core value.
            corePopupExpression.setReturnType(value.corePopupExpressionReturnType)
        }

    /**
     * The title to give the popup expression.
     */
    var title: String
        /* public */ get() = corePopupExpression.title
        /* public */ set(value) {
            corePopupExpression.title = value
        }

    // This is derived from the core object's hash so that it stays consistent with equals, which
    // also compares core objects.
    override fun hashCode(): Int = corePopupExpression.hash().toInt()

    /* public internal */
    object Factory : WrapperCachingFactory<CorePopupExpression, PopupExpression>(
        ::PopupExpression
    )
}
