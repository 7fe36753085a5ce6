/*
 * Wraps a native condition that joins two conditional expressions. It is built either from a
 * native handle through the static factory or from two Java expressions whose handles are passed
 * to native code. The left and right getters return fresh wrappers chosen by native object type
 * through CoreUtilityTraceCondition.createFromHandle.
 */
package com.sytenix.internal.jni;

public class CoreUtilityTraceAndCondition extends CoreUtilityTraceConditionalExpression {
    private static native long nativeCreateWithTraceConditions(long leftExpression, long rightExpression);

    private static native long nativeGetLeftExpression(long handle);

    private static native long nativeGetRightExpression(long handle);

    public static CoreUtilityTraceAndCondition createCoreUtilityTraceAndConditionFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        CoreUtilityTraceAndCondition obj = new CoreUtilityTraceAndCondition();
        if (obj.mHandle != 0) {
            CoreUtilityTraceCondition.nativeDestroy(obj.mHandle);
        }
        obj.mHandle = handle;
        return obj;
    }

    public CoreUtilityTraceConditionalExpression getLeftExpression() {
        long internalResult = nativeGetLeftExpression(getHandle());
        // createFromHandle picks the subclass from the native type; this cast throws
        // ClassCastException if that subclass is not a conditional expression.
        return (CoreUtilityTraceConditionalExpression) CoreUtilityTraceCondition.createFromHandle(internalResult);
    }

    public CoreUtilityTraceConditionalExpression getRightExpression() {
        long internalResult = nativeGetRightExpression(getHandle());
        return (CoreUtilityTraceConditionalExpression) CoreUtilityTraceCondition.createFromHandle(internalResult);
    }

    private CoreUtilityTraceAndCondition() {
    }

    public CoreUtilityTraceAndCondition(CoreUtilityTraceConditionalExpression leftExpression, CoreUtilityTraceConditionalExpression rightExpression) {
        // A null side is sent to native code as handle 0 rather than causing an exception here.
        this.mHandle = nativeCreateWithTraceConditions(leftExpression != null ? leftExpression.getHandle() : 0L, rightExpression != null ? rightExpression.getHandle() : 0L);
    }
}
