/*
 * Read-only wrapper over a native barcode scanner form input that reports minimum and maximum
 * length as longs; instances come only from the factory, which adopts an existing handle.
 */
package com.sytenix.internal.jni;

 public class CoreBarcodeScannerFormInput extends CoreFormInput {

  private static native long nativeGetMaxLength(long handle);

  private static native long nativeGetMinLength(long handle);


  private CoreBarcodeScannerFormInput() {
  }

  // internal constructor
  public static CoreBarcodeScannerFormInput createCoreBarcodeScannerFormInputFromHandle(long handle) {
    if (handle != 0) {
      CoreBarcodeScannerFormInput value = new CoreBarcodeScannerFormInput();
      // Any handle already set on the fresh instance is destroyed before the passed handle is
      // adopted.
      if (value.mHandle != 0) {
        nativeDestroy(value.mHandle);
      }
      value.mHandle = handle;
      return value;
    }
    return null;
  }

  public long getMaxLength() {
    return nativeGetMaxLength(getHandle());
  }

  public long getMinLength() {
    return nativeGetMinLength(getHandle());
  }
}
