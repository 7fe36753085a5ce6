/*
 * Wraps a native text popup element handle, created either from a text string or by adopting an
 * existing handle, and reads and writes its text through JNI, decoding returned bytes as UTF-8.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreTextPopupElement extends CorePopupElement {
   // private constructor to be used by createCoreTextPopupElementFromHandle.
   private CoreTextPopupElement() {

   }

   public CoreTextPopupElement(String text) {

    this.mHandle = nativeCreateWithText(text);
   }

   public static CoreTextPopupElement createCoreTextPopupElementFromHandle(long handle) {
    if (handle == 0) {
        return null;
    }

    CoreTextPopupElement object = new CoreTextPopupElement();
    // Destroys any handle the base constructor may have set before adopting the given one.
    if (object.mHandle != 0) {
        CorePopupElement.nativeDestroy(object.mHandle);
    }

    object.mHandle = handle;
    return object;
  }

  public String getText() {
    // A null byte array from native code yields null rather than an empty string.
    byte[] val = nativeGetText(getHandle());
    String jniString = null;
    if (val != null) {
      jniString = new String(val, StandardCharsets.UTF_8);
    }
    return jniString;
  }

  public void setText(String value) {
    nativeSetText(getHandle(),  value);
  }

  private static native byte[] nativeGetText(long handle);

  private static native void nativeSetText(long handle,  String value);

  private static native long nativeCreateWithText(String text);
  }
