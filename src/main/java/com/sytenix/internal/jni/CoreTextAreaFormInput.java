/*
 * Exposes the minimum and maximum lengths of a native text-area form input, read through static
 * native getters that take the inherited handle.
 */
package com.sytenix.internal.jni;

public class CoreTextAreaFormInput extends CoreFormInput {
    /**
     * Zero gives null; otherwise a new instance adopts the handle, and the private constructor can
     * be reached only from here.
     */
    public static CoreTextAreaFormInput createCoreTextAreaFormInputFromHandle(long handle) {
        if(handle == 0) return null;
        CoreTextAreaFormInput result = new CoreTextAreaFormInput();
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

    private CoreTextAreaFormInput() {
        super();
    }
}
