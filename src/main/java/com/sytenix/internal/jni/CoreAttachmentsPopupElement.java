/*
 * Wraps a native attachments popup element handle, and each getter and setter forwards that handle
 * to a static native method. Returned UTF-8 byte arrays become Strings, integer codes become
 * CorePopupAttachmentsDisplayType, and returned handles become CoreTask or CoreArray wrappers.
 * Instances come either from the public constructor, which asks native code for a new element of
 * the given display type, or from the static factory, which adopts an existing handle.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

 public class CoreAttachmentsPopupElement extends CorePopupElement {
  private static native long nativeCreateWithDisplayType(int displayType);

  private static native long nativeFetchAttachmentsAsync(long handle);

  private static native long nativeGetAttachments(long handle);

  private static native byte[] nativeGetDescription(long handle);

  private static native int nativeGetDisplayType(long handle);

  private static native byte[] nativeGetTitle(long handle);

  private static native void nativeSetDescription(long handle, String description);

  private static native void nativeSetDisplayType(long handle, int displayType);

  private static native void nativeSetTitle(long handle, String title);

  private CoreAttachmentsPopupElement() {
  }

  public CoreAttachmentsPopupElement(CorePopupAttachmentsDisplayType displayType) {
    // A null displayType throws NullPointerException here, before any native object is created.
    mHandle = nativeCreateWithDisplayType(displayType.getValue());
  }

  // internal constructor
  public static CoreAttachmentsPopupElement createCoreAttachmentsPopupElementFromHandle(long handle) {
    if (handle != 0) {
      CoreAttachmentsPopupElement value = new CoreAttachmentsPopupElement();
      // Any handle the fresh instance already holds is destroyed so the wrapper owns only the
      // adopted one; a zero handle yields null instead of a wrapper.
      if (value.mHandle != 0) {
        nativeDestroy(value.mHandle);
      }
      value.mHandle = handle;
      return value;
    }
    return null;
  }

  public CoreTask fetchAttachmentsAsync() {
    return CoreTask.createCoreTaskFromHandle(nativeFetchAttachmentsAsync(getHandle()));
  }

  /*
     * Gets Attachment array
     */
  public CoreArray getAttachments() {
    return CoreArray.createFromHandle(nativeGetAttachments(getHandle()));
  }

  /*
     * Gets Description text
     */
  public String getDescription() {
    byte[] bytes = nativeGetDescription(getHandle());
    // A null byte array from native code is returned as null rather than as an empty String.
    if (bytes != null) {
      return new String(bytes, StandardCharsets.UTF_8);
    }
    return null;
  }

  /*
     * Gets Display type of the attachment
     */
  public CorePopupAttachmentsDisplayType getDisplayType() {
    return CorePopupAttachmentsDisplayType.fromValue(nativeGetDisplayType(getHandle()));
  }

  /*
     * Gets Title text
     */
  public String getTitle() {
    byte[] bytes = nativeGetTitle(getHandle());
    // Same decoding as getDescription: UTF-8 bytes become a String, and null stays null.
    if (bytes != null) {
      return new String(bytes, StandardCharsets.UTF_8);
    }
    return null;
  }

  /*
     * Sets Description text
     */
  public void setDescription(String description) {
    nativeSetDescription(getHandle(), description);
  }

  /*
     * Sets Display type of the attachment
     */
  public void setDisplayType(CorePopupAttachmentsDisplayType value) {
    // Only the enum's integer code crosses to native code; a null value throws
    // NullPointerException.
    nativeSetDisplayType(getHandle(), value.getValue());
  }

  /*
     * Sets Title text
     */
  public void setTitle(String title) {
    nativeSetTitle(getHandle(), title);
  }
}
