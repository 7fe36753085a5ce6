/*
 * Form input wrapper that reads an include-time flag and the minimum and maximum date-times from a
 * native form input through its handle.
 */
package com.sytenix.internal.jni;

public class CoreDateTimePickerFormInput extends CoreFormInput {
    private static native boolean nativeGetIncludeTime(long handle);

    private static native long nativeGetMax(long handle);

    private static native long nativeGetMin(long handle);

    /**
     * Private, so instances come only from the handle factory below.
     */
    private CoreDateTimePickerFormInput() {
    }

    public static CoreDateTimePickerFormInput createCoreDateTimePickerFormInputFromHandle(long nativeHandle) {
        CoreDateTimePickerFormInput object = null;
        if (nativeHandle != 0) {
            object = new CoreDateTimePickerFormInput();
            if (object.mHandle != 0) {
                CoreFormInput.nativeDestroy(object.mHandle);
            }
            object.mHandle = nativeHandle;
        }
        return object;
    }

    public boolean getIncludeTime() {
        return nativeGetIncludeTime(getHandle());
    }

    /**
     * Each call wraps a new CoreDateTime that the caller must close, and a 0 native handle yields
     * null; getMin works the same way.
     */
    public CoreDateTime getMax() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetMax(getHandle()));
    }

    public CoreDateTime getMin() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetMin(getHandle()));
    }
}
