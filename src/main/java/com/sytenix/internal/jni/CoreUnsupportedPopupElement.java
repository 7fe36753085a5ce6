/*
 * Types a native popup element handle as CoreUnsupportedPopupElement; the private constructor
 * leaves the static factory as the only way to create one.
 */
package com.sytenix.internal.jni;

public class CoreUnsupportedPopupElement extends CorePopupElement {

    private CoreUnsupportedPopupElement() {
    }

    /**
     * A zero handle yields null; a nonzero one is stored after any handle set during construction
     * is destroyed.
     */
    public static CoreUnsupportedPopupElement createCoreUnsupportedPopupElementFromHandle(long handle) {
        if (handle != 0) {
            CoreUnsupportedPopupElement instance = new CoreUnsupportedPopupElement();
            if (instance.mHandle != 0) {
                nativeDestroy(instance.mHandle);
            }
            instance.mHandle = handle;
            return instance;
        }
        return null;
    }
}
