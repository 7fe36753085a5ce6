package com.sytenix.internal.jni;

// Represents a single label expression.
public class CoreSimpleLabelExpression extends CoreLabelExpression {
    //! @cond Suppress DoxyDocs

    public CoreSimpleLabelExpression()
    {
        // Every default-constructed instance owns a newly allocated native expression.
        mHandle = nativeCreate();
    }

    /**
     * Create an instance of a CoreSimpleLabelExpression object from an internal pointer (handle).
     * This method is intended for SDK internal use only.
     * @param handle internal pointer (handle) to the object owned by the SDK
     * @return an instance of a CoreSimpleLabelExpression object when the handle is valid
     */
    public static CoreSimpleLabelExpression createCoreSimpleLabelExpressionFromHandle(long handle) {
        if (handle != 0)
        {
            // Construction has just allocated a native expression through nativeCreate.
            CoreSimpleLabelExpression obj = new CoreSimpleLabelExpression();
            if (obj.mHandle != 0) {
                // That expression is destroyed before the adopted handle replaces it, otherwise it
                // would leak.
                nativeDestroy(obj.mHandle);
            }
            obj.mHandle = handle;
            return obj;
        }
        return null;
    }

    // Creates a label expression from the given expression string.
    public CoreSimpleLabelExpression(String expression)
    {
        // The expression is handed to native code as a Java String.
        mHandle = nativeCreateWithExpression(expression);
    }

    private static native long nativeCreate();
    private static native long nativeCreateWithExpression(String expression);
    //! @endcond
}
