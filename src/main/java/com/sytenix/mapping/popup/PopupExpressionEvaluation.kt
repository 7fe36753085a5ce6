package com.sytenix.mapping.popup

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CorePopupExpressionEvaluation
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents an evaluation of a PopupExpression.
 */
/* public */ class PopupExpressionEvaluation
/* public internal constructor */
internal constructor(
    /**
     * The internal core popup expression evaluation.
     */
    /* public internal */
    internal val corePopupExpressionEvaluation: CorePopupExpressionEvaluation
) {

    // A null here means the error has not been read yet or that there is none. When the core error
    // is null, it is fetched again on every read.
    private var _error: Throwable? = null

    // This is lateinit because popupExpression is never null. It is filled on the first read.
    private lateinit var _popupExpression: PopupExpression

    // This follows the same caching rule as _error: a null core result is fetched again on every
    // read.
    private var _result: Any? = null

    /**
     * The error that occurred while evaluating a PopupExpression.
     */
    val error: Throwable?
        get() = _error ?: corePopupExpressionEvaluation.error?.convertToPublic().also { _error = it }

    /**
     * The popup expression that was evaluated.
     */
    val popupExpression: PopupExpression
        get() {
            if (::_popupExpression.isInitialized) return _popupExpression
            // The !! throws if Factory returns null for the core expression, so every evaluation
            // must carry an expression.
            return PopupExpression.Factory.convertToPublic(corePopupExpressionEvaluation.popupExpression)!!
                .also { _popupExpression = it }
        }

    /**
     * The value evaluated from the expression over a feature.
     * The expected type of the evaluation result is specified with the PopupExpressionReturnType of
     * the popup expression.
     */
    val result: Any?
        get() = _result ?: corePopupExpressionEvaluation.result?.convertToPublic<Any>().also { _result = it }

    /* public internal */
    object Factory : WrappingFactory<CorePopupExpressionEvaluation, PopupExpressionEvaluation>(
        ::PopupExpressionEvaluation
    )
}
