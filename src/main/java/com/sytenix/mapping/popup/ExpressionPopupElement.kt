package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreExpressionPopupElement
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A popup element that represents a popup expression, to return and display
 * results.
 */
public class ExpressionPopupElement internal constructor(
    internal val coreExpressionPopupElement: CoreExpressionPopupElement) :
    PopupElement(coreExpressionPopupElement) {

    /**
     * Holds the wrapper given to the constructor or setter, or built on first read, so repeated
     * reads return the same instance.
     */
    private var _popupExpression: PopupExpression? = null

    /**
     * Creates an ExpressionPopupElement with optional [popupExpression].
     */
    public constructor(
        popupExpression: PopupExpression? = null
    ) : this(
        CoreExpressionPopupElement(
            popupExpression?.corePopupExpression
        )
    ) {
        // Keeps the caller's instance so the getter returns it rather than a fresh wrapper.
        _popupExpression = popupExpression
    }

    /**
     * The expression.
     */
    public var popupExpression: PopupExpression?
        get() {
            // When nothing is cached, the core value is wrapped. If that yields null, the cache
            // stays null and the next read asks the core again.
            val cached = _popupExpression ?: PopupExpression.Factory.convertToPublic(
                coreExpressionPopupElement.popupExpression
            )
            return cached.also { _popupExpression = it }
        }
        set(value) {
            // The cache and the core are updated together so the getter never returns a stale
            // expression.
            _popupExpression = value
            coreExpressionPopupElement.popupExpression = value?.corePopupExpression
        }

    /**
     * Factory for wrapping CoreExpressionPopupElement objects into ExpressionPopupElement objects.
     */
    internal object Factory :
        WrappingFactory<CoreExpressionPopupElement,
                ExpressionPopupElement>(::ExpressionPopupElement)
}
