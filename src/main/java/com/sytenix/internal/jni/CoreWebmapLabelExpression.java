/*
 * Wraps a native web map label expression, created either empty or from an expression string.
 */
package com.sytenix.internal.jni;

public class CoreWebmapLabelExpression extends CoreLabelExpression {

    public static CoreWebmapLabelExpression createCoreWebmapLabelExpressionFromHandle(long handle) {
        CoreWebmapLabelExpression newObj = null;
        if (handle != 0) {
            newObj = new CoreWebmapLabelExpression();
            // The no-argument constructor here calls nativeCreate, so this destroys that freshly
            // created native object before the adopted handle replaces it.
            if (newObj.mHandle != 0) {
                CoreLabelExpression.nativeDestroy(newObj.mHandle);
            }
            newObj.mHandle = handle;
        }
        return newObj;
    }

    public CoreWebmapLabelExpression() {
        mHandle = nativeCreate();
    }



    public CoreWebmapLabelExpression(String expression) {
        mHandle = nativeCreateWithExpression(expression);
    }

    private static native long  nativeCreate();
    private static native long  nativeCreateWithExpression(String expression);

}
