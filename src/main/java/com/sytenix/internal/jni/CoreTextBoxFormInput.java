/*
 * Exposes the minimum and maximum lengths of a native text-box form input, each read by passing
 * the inherited handle to a static native getter.
 */
package com.sytenix.internal.jni;

public class CoreTextBoxFormInput  extends CoreFormInput {
    /**
     * Returns null for handle 0; any other handle is stored in an instance that only this factory
     * can construct.
     */
    public static CoreTextBoxFormInput createCoreTextBoxFormInputFromHandle(long handle) {
        if(handle == 0) return null;
        CoreTextBoxFormInput result = new CoreTextBoxFormInput();
        if(result.getHandle() != 0) {
            CoreFormInput.nativeDestroy(result.getHandle());
        }
        result.mHandle = handle;
        return result;
    }

    public long getMaxLength()
    {
        return nativeGetMaxLength(getHandle());
    }
    private static native long nativeGetMaxLength(long handle);

    public long getMinLength()
    {
        return nativeGetMinLength(getHandle());
    }
    private static native long nativeGetMinLength(long handle);

    private CoreTextBoxFormInput() {
        super();
    }
}
