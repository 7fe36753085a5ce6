/*
 * Intermediate wrapper between the base trace condition and expression types such as the AND
 * condition. Its only addition is a factory that returns null for handle 0 and otherwise adopts
 * the handle without checking its native type.
 */
package com.sytenix.internal.jni;

public class CoreUtilityTraceConditionalExpression extends CoreUtilityTraceCondition {
    public static CoreUtilityTraceConditionalExpression createCoreUtilityTraceConditionalExpressionFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        CoreUtilityTraceConditionalExpression obj = new CoreUtilityTraceConditionalExpression();
        if (obj.mHandle != 0) {
            CoreUtilityTraceCondition.nativeDestroy(obj.mHandle);
        }
        obj.mHandle = handle;
        return obj;
    }
}
