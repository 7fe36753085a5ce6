/*
 * Types a native form input handle as CoreUnsupportedFormInput; instances come only from the
 * factory, since the constructor is private.
 */
package com.sytenix.internal.jni;

public class CoreUnsupportedFormInput extends CoreFormInput {

    private CoreUnsupportedFormInput() {
    }

    /**
     * Handle 0 gives null; a nonzero handle replaces whatever handle the new instance held, which
     * is destroyed first.
     */
    public static CoreUnsupportedFormInput createCoreUnsupportedFormInputFromHandle(long handle) {
        if (handle != 0) {
            CoreUnsupportedFormInput instance = new CoreUnsupportedFormInput();
            if (instance.mHandle != 0) {
                nativeDestroy(instance.mHandle);
            }
            instance.mHandle = handle;
            return instance;
        }
        return null;
    }
}
