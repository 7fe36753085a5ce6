/*
 * Wraps a native background grid described by a fill color, a grid line color, a grid size, a line
 * width and a visibility flag, forwarding each accessor to a static native method by handle.
 * Colors cross as CoreColor handles, with null sent as 0, and come back as new CoreColor wrappers.
 * Equality and hashing are computed natively, and the handle is owned and destroyed once through
 * close, dispose or finalize.
 */
package com.sytenix.internal.jni;

import java.util.concurrent.atomic.AtomicBoolean;

 public class CoreBackgroundGrid implements java.io.Closeable {

  /**
   * Flipped by the first disposeInner call so the native object is destroyed only once.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected long mWeakGlobalReferenceHelper;

  protected long mHandle = 0;

  private static native long nativeCreate();

  private static native long nativeCreateWith(long color, long gridLineColor, float gridSize,
    float gridLineWidth);

  public static native void nativeDestroy(long handle);

  private static native boolean nativeEquals(long handle, long other);

  private static native long nativeGetColor(long handle);

  private static native long nativeGetGridLineColor(long handle);

  private static native float nativeGetGridLineWidth(long handle);

  private static native float nativeGetGridSize(long handle);

  private static native boolean nativeGetIsVisible(long handle);

  private static native long nativeHash(long handle);

  private static native void nativeSetColor(long handle, long color);

  private static native void nativeSetGridLineColor(long handle, long gridLineColor);

  private static native void nativeSetGridLineWidth(long handle, float gridLineWidth);

  private static native void nativeSetGridSize(long handle, float gridSize);

  private static native void nativeSetIsVisible(long handle, boolean isVisible);


  public long getHandle() {
    return mHandle;
  }

  public CoreBackgroundGrid(CoreColor color, CoreColor gridLineColor, float gridSize,
    float gridLineWidth) {
    // Null colors are passed as handle 0; the size and width go through unchanged as floats.
    mHandle = nativeCreateWith(color != null ? color.getHandle() : 0, gridLineColor != null ?
                                   gridLineColor.getHandle() : 0, gridSize, gridLineWidth);
  }

  public CoreBackgroundGrid() {
    mHandle = nativeCreate();
  }

  // internal constructor
  public static CoreBackgroundGrid createCoreBackgroundGridFromHandle(long handle) {
    if (handle != 0) {
      // The no-argument constructor has just created a native grid, so it is destroyed before the
      // given handle is adopted; a zero handle returns null.
      CoreBackgroundGrid value = new CoreBackgroundGrid();
      if (value.mHandle != 0) {
        nativeDestroy(value.mHandle);
      }
      value.mHandle = handle;
      return value;
    }
    return null;
  }

  private void disposeInner() {
    // compareAndSet guards against double destruction when dispose and the finalizer both run.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  @java.lang.Override
  public void close() {
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  /**
   * This is an overload, not an override of Object.equals, so it applies only when the argument's
   * static type is CoreBackgroundGrid; a null other is compared natively as handle 0.
   */
  public boolean equals(CoreBackgroundGrid other) {
    return nativeEquals(getHandle(), other != null ? other.getHandle() : 0);
  }

  @java.lang.Override
  public void finalize() throws Throwable {
    try {
      // finalize can be called even if constructor fails
      disposeInner();
    } catch (Exception ex) {
      System.err
        .println("Error - exception thrown in finalizer of CoreBackgroundGrid.\n" + ex
          .getMessage());
      ex.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public CoreColor getColor() {
    // Each call wraps the handle returned by native code in a new CoreColor.
    return CoreColor.createFromHandle(nativeGetColor(getHandle()));
  }

  public CoreColor getGridLineColor() {
    return CoreColor.createFromHandle(nativeGetGridLineColor(getHandle()));
  }

  public float getGridLineWidth() {
    return nativeGetGridLineWidth(getHandle());
  }

  public float getGridSize() {
    return nativeGetGridSize(getHandle());
  }

  public boolean getIsVisible() {
    return nativeGetIsVisible(getHandle());
  }

  /**
   * Returns the native hash as a long; hashCode is not overridden, so hash-based collections still
   * use identity.
   */
  public long hash() {
    return nativeHash(getHandle());
  }

  public void setColor(CoreColor color) {
    nativeSetColor(getHandle(), color != null ? color.getHandle() : 0);
  }

  public void setGridLineColor(CoreColor gridLineColor) {
    nativeSetGridLineColor(getHandle(), gridLineColor != null ? gridLineColor.getHandle() : 0);
  }

  public void setGridLineWidth(float gridLineWidth) {
    nativeSetGridLineWidth(getHandle(), gridLineWidth);
  }

  public void setGridSize(float gridSize) {
    nativeSetGridSize(getHandle(), gridSize);
  }

  public void setIsVisible(boolean isVisible) {
    nativeSetIsVisible(getHandle(), isVisible);
  }

  static {
    // Initializes the environment once, before the class's native methods are used.
    com.sytenix.ArcGISEnvironment.initialize();
  }
}
