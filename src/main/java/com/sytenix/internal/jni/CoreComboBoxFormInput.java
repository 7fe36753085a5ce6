/*
 * Wraps a native combo-box form input handle, adopted only through the factory, and exposes its
 * coded values, the label shown for no value and the no-value option.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreComboBoxFormInput extends CoreFormInput {
  private CoreComboBoxFormInput() {
    super();
  }

  public static CoreComboBoxFormInput createCoreComboBoxFormInputFromHandle(long handle) {
    if (handle != 0) {
      final CoreComboBoxFormInput instance = new CoreComboBoxFormInput();

      long prevHandle = instance.mHandle;
      if (prevHandle != 0) {
        nativeDestroy(prevHandle);
      }

      instance.mHandle = handle;
      return instance;
    }
    else return null;
  }

  public CoreArray getCodedValues() {
    return CoreArray.createFromHandle(nativeGetCodedValues(getHandle()));
  }

  public String getNoValueLabel() {
    // Native code returns UTF-8 bytes, which are decoded here; a null array gives a null label
    // instead of an empty string.
    byte[] data = nativeGetNoValueLabel(getHandle());
    if (data != null) {
      return new String(data, StandardCharsets.UTF_8);
    }
    else {
      return null;
    }
  }

  public CoreFormInputNoValueOption getNoValueOption() {
    // The raw int goes through CoreFormInputNoValueOption.fromValue on every call.
    return CoreFormInputNoValueOption.fromValue(nativeGetNoValueOption(getHandle()));
  }

  private static native long nativeGetCodedValues(long handle);

  private static native byte[] nativeGetNoValueLabel(long handle);

  private static native int nativeGetNoValueOption(long handle);
}
