package com.sytenix.internal.jni;

/**
 * OR node of a trace condition tree whose two operands are conditional expressions held by the
 * native object.
 */
public class CoreUtilityTraceOrCondition extends CoreUtilityTraceConditionalExpression {

	/**
	 * Returns the left side expression of the logical OR query.
	 * @return CoreUtilityTraceConditionalExpression
	 */
	public CoreUtilityTraceConditionalExpression getLeftExpression() {
		// The cast throws ClassCastException if the wrapper built for the native operand is not a
		// conditional expression.
		return (CoreUtilityTraceConditionalExpression) CoreUtilityTraceCondition.createFromHandle(nativeGetLeftExpression(getHandle()));
	}

	/**
	 * Returns the right side expression of the logical OR query.
	 * @return CoreUtilityTraceConditionalExpression
	 */
	public CoreUtilityTraceConditionalExpression getRightExpression() {
		return (CoreUtilityTraceConditionalExpression) CoreUtilityTraceCondition.createFromHandle(nativeGetRightExpression(getHandle()));
	}

    /**
     * Used only by the factory below, which then assigns the handle.
     */
    private CoreUtilityTraceOrCondition() {
    }

	/**
	 * Creates a logical OR query between two conditional expressions.
	 * @param leftExpression the left side expression of the logical OR query.
	 * @param rightExpression the right side expression of the logical OR query.
	 */
    public CoreUtilityTraceOrCondition(CoreUtilityTraceConditionalExpression leftExpression, CoreUtilityTraceConditionalExpression rightExpression) {
	// A null operand is passed to native code as handle 0.
	long leftExpressionHandle;
	if (leftExpression != null)
		leftExpressionHandle = leftExpression.getHandle();
	else
		leftExpressionHandle = 0;
	long rightExpressionHandle;
	if (rightExpression != null)
		rightExpressionHandle = rightExpression.getHandle();
	else
		rightExpressionHandle = 0;
		mHandle = nativeCreateWithTraceConditions(leftExpressionHandle, rightExpressionHandle);
	}

    public static CoreUtilityTraceOrCondition createCoreUtilityTraceOrConditionFromHandle(long handle)
    {
	if (handle != 0)
	{
	    CoreUtilityTraceOrCondition newCoreUtilityTraceOrCondition = new CoreUtilityTraceOrCondition();
	    // Destroys any handle a superclass constructor may have set, so overwriting it does not
	    // leak a native object.
	    if (newCoreUtilityTraceOrCondition.mHandle != 0)
	    	CoreUtilityTraceCondition.nativeDestroy(newCoreUtilityTraceOrCondition.mHandle);
	    newCoreUtilityTraceOrCondition.mHandle = handle;
	    return newCoreUtilityTraceOrCondition;
	}
	// Handle 0 yields null rather than an empty wrapper.
	return null;
    }

    private native static long nativeCreateWithTraceConditions(long leftExpression, long rightExpression);
    
    private native static long nativeGetLeftExpression(long handle);
    
    private native static long nativeGetRightExpression(long handle);
}
