/*
 * Wraps a native form element handle as CoreUnsupportedFormElement, reachable only through the
 * static factory because the constructor is private.
 */
package com.sytenix.internal.jni;

public class CoreUnsupportedFormElement extends CoreFormElement {

    private CoreUnsupportedFormElement() {
    }

    /**
     * Returns null for handle 0; otherwise the instance takes over the handle after destroying any
     * one already present.
     */
    public static CoreUnsupportedFormElement createCoreUnsupportedFormElementFromHandle(long handle) {
        if (handle != 0) {
            CoreUnsupportedFormElement instance = new CoreUnsupportedFormElement();
            if (instance.mHandle != 0) {
                nativeDestroy(instance.mHandle);
            }
            instance.mHandle = handle;
            return instance;
        }
        return null;
    }
}
