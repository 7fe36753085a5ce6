/*
 * Wraps a native popup element that holds media, a title and a description. Text comes back from
 * native code as UTF-8 bytes and is decoded here, while the setters hand Java strings straight to
 * the native methods. Media is supplied as a CoreArray at construction but is read back as a
 * CoreVector.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreMediaPopupElement extends CorePopupElement {

  // MARK: - Main

  /**
   * Creates a CoreMediaPopupElement from a native handle.
   * The returned instance will have ownership of the handle.
   */
  public static CoreMediaPopupElement createCoreMediaPopupElementFromHandle(long handle) {
    if (handle == 0) return null;
    CoreMediaPopupElement item = new CoreMediaPopupElement();
    if (item.mHandle != 0) {
      // The private constructor sets no handle itself, so this destroys only a handle left by the
      // superclass constructor, before the given handle is adopted.
      CorePopupElement.nativeDestroy(item.mHandle);
    }
    item.mHandle = handle;
    return item;
  }

  private CoreMediaPopupElement() {
  }

  public CoreMediaPopupElement(CoreArray popupMedia) {
    mHandle = nativeCreateWithPopupMedia(popupMedia != null ? popupMedia.getHandle() : 0);
  }

  // MARK: - Methods

  public String getDescription() {
    byte[] byteArr = nativeGetDescription(getHandle());
    // A null byte array maps to a null String rather than an empty one.
    return byteArr != null ? new String(byteArr, StandardCharsets.UTF_8) : null;
  }

  public CoreVector getMedia() {
    return CoreVector.createCoreVectorFromHandle(nativeGetMedia(getHandle()));
  }

  public String getTitle() {
    byte[] byteArr = nativeGetTitle(getHandle());
    return byteArr != null ? new String(byteArr, StandardCharsets.UTF_8) : null;
  }

  public void setDescription(String description) {
    nativeSetDescription(getHandle(), description);
  }

  public void setTitle(String title) {
    nativeSetTitle(getHandle(), title);
  }

  // MARK: - JNI Methods

  private static native long nativeCreateWithPopupMedia(long popupMedia);

  private static native byte[] nativeGetDescription(long handle);

  private static native long nativeGetMedia(long handle);

  private static native byte[] nativeGetTitle(long handle);

  private static native void nativeSetDescription(long handle, String description);

  private static native void nativeSetTitle(long handle, String title);
}
