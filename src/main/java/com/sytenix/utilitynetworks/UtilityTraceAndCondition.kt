/*
 * Represents the logical AND of two trace conditional expressions, holding a core AND condition
 * that the base class also receives. One way to build it is from a core object, in which case the
 * operands are converted on first read. The other is from two public expressions, whose core parts
 * form a new core condition.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTraceAndCondition
import com.sytenix.internal.wrapping.WrappingFactory

class UtilityTraceAndCondition internal constructor(internal val coreUtilityTraceAndCondition: CoreUtilityTraceAndCondition) : UtilityTraceConditionalExpression(coreUtilityTraceAndCondition) {
    
    constructor(
        leftExpression: UtilityTraceConditionalExpression,
        rightExpression: UtilityTraceConditionalExpression
    ) : this(
        CoreUtilityTraceAndCondition(
            leftExpression.coreUtilityTraceConditionalExpression,
            rightExpression.coreUtilityTraceConditionalExpression
        )
    ) {
        // This body runs after the primary constructor's property initializers, so these
        // assignments are not reset to null. Keeping the caller's own objects means the getters
        // return them without converting the core operands.
        _leftExpression = leftExpression
        _rightExpression = rightExpression
    }
    
    private var _leftExpression: UtilityTraceConditionalExpression? = null
    /**
     * If the conversion returns null, the !! throws NullPointerException. Otherwise the result is
     * stored for later reads.
     */
    val leftExpression: UtilityTraceConditionalExpression
        get() = _leftExpression ?: UtilityTraceConditionalExpression.Factory.convertToPublic(coreUtilityTraceAndCondition.leftExpression)!!.also { leftExpression ->
            _leftExpression = leftExpression
        }
    
    private var _rightExpression: UtilityTraceConditionalExpression? = null
    val rightExpression: UtilityTraceConditionalExpression
        get() = _rightExpression ?: UtilityTraceConditionalExpression.Factory.convertToPublic(coreUtilityTraceAndCondition.rightExpression)!!.also { rightExpression ->
            _rightExpression = rightExpression
        }
    
    internal object Factory : WrappingFactory<CoreUtilityTraceAndCondition, UtilityTraceAndCondition>(::UtilityTraceAndCondition)
    
}
