/*
 * Owns a native selection properties object that holds a color. It is created empty, created with
 * a color, or adopted from an existing handle. Color reads and writes go straight to native code,
 * and the handle is freed at most once through close, dispose or finalize.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

public class CoreSelectionProperties implements java.io.Closeable {

  protected long mWeakGlobalReferenceHelper;
  private final java.util.concurrent.atomic.AtomicBoolean mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);
  protected long mHandle;

  static {
    ArcGISEnvironment.initialize();
  }

  /**
   * A null color is sent as handle 0.
   */
  public CoreSelectionProperties(CoreColor color) {
    mHandle = nativeCreateWithColor(((null != color) ? color.getHandle() : 0));
  }

  /**
   * The no-argument constructor used here calls nativeCreate. That freshly created native object
   * is destroyed before the wrapper adopts the given handle, so only the adopted one remains
   * owned. Handle 0 gives null.
   */
  public static CoreSelectionProperties createCoreSelectionPropertiesFromHandle(long handle) {
    if (0 != handle) {
      CoreSelectionProperties inst = new CoreSelectionProperties();

      if (0 != inst.mHandle) {
        nativeDestroy(inst.mHandle);
      }
      inst.mHandle = handle;
      return inst;
    } else {
       return null;
    }
  }

  /**
   * Only the first of close, dispose or finalize frees the handle. It is zeroed afterwards, so
   * later calls see 0.
   */
  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      if (0 != getHandle()) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  public void close() {
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  public void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreSelectionProperties.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public CoreColor getColor() {
    // The returned color handle is wrapped through CoreColor.createFromHandle, as in
    // CoreSceneView.getAmbientLightColor.
    return CoreColor.createFromHandle(nativeGetColor(getHandle()));
  }

  public long getHandle() {
    return mHandle;
  }

  public void setColor(CoreColor value) {
    nativeSetColor(getHandle(),((null != value) ? value.getHandle() : 0));
  }

  public CoreSelectionProperties() {
    mHandle = nativeCreate();
  }

  public static native void nativeDestroy(long handle);

  private static native long nativeCreate();
  private static native long nativeCreateWithColor(long coreColorHandle);
  private static native long nativeGetColor(long handle);
  private static native void nativeSetColor(long handle, long value);
}
