package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTraceOrCondition
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a logical OR condition in a utility trace configuration that combines two
 * conditional expressions. In order for an element in the utility network to be included
 * in the trace output, at least one of the expressions must evaluate to true.
 */
public class UtilityTraceOrCondition internal constructor(
    internal val coreUtilityTraceOrCondition: CoreUtilityTraceOrCondition
) : UtilityTraceConditionalExpression(coreUtilityTraceOrCondition) {

    /**
     * The core OR condition is built from both operands' core objects. The wrappers passed in are
     * then cached, so the getters return these same instances instead of wrapping the core
     * operands again.
     */
    public constructor(
        leftExpression: UtilityTraceConditionalExpression,
        rightExpression: UtilityTraceConditionalExpression
    ) : this(
        CoreUtilityTraceOrCondition(
            leftExpression.coreUtilityTraceConditionalExpression,
            rightExpression.coreUtilityTraceConditionalExpression
        )
    ) {
        _leftExpression = leftExpression
        _rightExpression = rightExpression
    }

    private lateinit var _leftExpression: UtilityTraceConditionalExpression

    /**
     * Gets the expression that is compared to the [rightExpression] using the OR operator.
     */
    public val leftExpression: UtilityTraceConditionalExpression
        get() {
            // This is only reached for instances made through the internal constructor: the
            // operand is wrapped on first read and reused afterwards. The `!!` assumes the core
            // always holds a left operand.
            if (!::_leftExpression.isInitialized) {
                _leftExpression = UtilityTraceConditionalExpression.Factory.convertToPublic(
                    coreUtilityTraceOrCondition.leftExpression
                )!!
            }
            return _leftExpression
        }

    private lateinit var _rightExpression: UtilityTraceConditionalExpression

    /**
     * Gets the expression that is compared to the [leftExpression] using the OR operator.
     */
    public val rightExpression: UtilityTraceConditionalExpression
        get() {
            // The right operand is wrapped lazily and cached, the same way as the left; the `!!`
            // assumes the core always holds a right operand.
            if (!::_rightExpression.isInitialized) {
                _rightExpression = UtilityTraceConditionalExpression.Factory.convertToPublic(
                    coreUtilityTraceOrCondition.rightExpression
                )!!
            }
            return _rightExpression
        }

    /**
     * Wraps an existing core OR condition through the internal constructor, leaving both operand
     * caches empty until first read.
     */
    internal object Factory :
        WrappingFactory<CoreUtilityTraceOrCondition, UtilityTraceOrCondition>(::UtilityTraceOrCondition)
}
