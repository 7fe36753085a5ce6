/*
 * Wraps a native KML line style made of a color and a line width: the constructor builds the
 * native style, passing handle 0 for a null color, and the width accessors forward to the native
 * object.
 */
package com.sytenix.internal.jni;

/**
Polyline styling
 */
public class CoreKMLLineStyle extends CoreKMLColorStyle {
  private static native long nativeCreateWithValues(long colorHandle, double width);

  private static native double nativeGetWidth(long nativeHandle);

  private static native void nativeSetWidth(long nativeHandle, double width);

  public CoreKMLLineStyle(CoreColor color, double width) {
    mHandle = nativeCreateWithValues(color != null ? color.getHandle() : 0, width);
  }

  /**
   * Returns null for handle 0; otherwise it adopts the handle after destroying any handle left by
   * construction.
   */
  public static CoreKMLLineStyle createCoreKMLLineStyleFromHandle(long handle) {
    if (handle != 0) {
      CoreKMLLineStyle instance = new CoreKMLLineStyle();
      if (instance.mHandle != 0) {
        nativeDestroy(instance.mHandle);
      }
      instance.mHandle = handle;
      return instance;
    }
    return null;
  }

  /**
   * The CoreKMLLineStyle width.
   */
  public double getWidth() {
    return nativeGetWidth(getHandle());
  }

  /**
   * Sets the CoreKMLLineStyle width.
   */
  public void setWidth(double width) {
    nativeSetWidth(getHandle(), width);
  }

  private CoreKMLLineStyle() {
  }
}
