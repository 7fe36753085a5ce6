package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreRadioButtonsFormInput extends CoreFormInput {
    /**
     * Allocates no native input of its own. Instances come only from
     * createCoreRadioButtonsFormInputFromHandle.
     */
    private CoreRadioButtonsFormInput() {
    }

    /** INTERNAL USE ONLY: Method to create corresponding wrapper type from native handle.
     * @param handle the handle of the instance.
     * @return native wrapper object connected to the instance
     */
    public static CoreRadioButtonsFormInput createCoreRadioButtonsFormInputFromHandle(long handle) {
        if (handle == 0)
            return null;
        CoreRadioButtonsFormInput object = new CoreRadioButtonsFormInput();
        if (object.mHandle != 0)
            CoreFormInput.nativeDestroy(object.mHandle);
        object.mHandle = handle;
        return object;
    }

    public CoreArray getCodedValues() { return CoreArray.createFromHandle(nativeGetCodedValues(getHandle())); }

    public String getNoValueLabel() {
        // The label arrives as UTF-8 bytes. Null stays null instead of becoming an empty string.
        byte[] value = nativeGetNoValueLabel(getHandle());
        String string = null;
        if (value != null)
            string = new String(value, StandardCharsets.UTF_8);
        return string;
    }

    public CoreFormInputNoValueOption getNoValueOption() { return CoreFormInputNoValueOption.fromValue(nativeGetNoValueOption(getHandle())); }

    private static native long nativeGetCodedValues(long handle);
    private static native byte[] nativeGetNoValueLabel(long handle);
    private static native int nativeGetNoValueOption(long handle);
}
