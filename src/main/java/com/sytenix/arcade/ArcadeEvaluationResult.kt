package com.sytenix.arcade

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreArcadeEvaluationResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Provides access to the result of an evaluated Arcade expression.
 *
 * Result data can be accessed via [result].
 */
public class ArcadeEvaluationResult internal constructor(
    internal val coreArcadeEvaluationResult: CoreArcadeEvaluationResult
) {

    private var _result: Any? = null

    /**
     * Casts this result to the specified [toType].
     */
    public fun castTo(toType: ArcadeExpressionReturnType): Any? {
        // Nothing is kept here: each call converts again. It returns null when the core cast gives
        // null.
        return coreArcadeEvaluationResult.castTo(toType.coreArcadeExpressionReturnType)
            ?.convertToPublic()
    }

    /**
     * The result of the expression, converted to the corresponding public type.
     */

    public val result: Any?
        get() {
            // Null also means "not fetched yet". A result that converts to null is therefore
            // requested from the core again on every read.
            if (_result == null) {
                _result = coreArcadeEvaluationResult.result?.convertToPublic()
            }
            return _result
        }

    internal object Factory :
        WrappingFactory<CoreArcadeEvaluationResult, ArcadeEvaluationResult>(
            ::ArcadeEvaluationResult
        )
}
