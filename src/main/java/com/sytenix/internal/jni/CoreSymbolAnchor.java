/*
 * Wraps a native symbol anchor, an x and y pair with a placement mode, behind a long handle. The
 * three-argument constructor creates the native object, while the no-argument one leaves the
 * handle at 0 so the factory can attach an existing handle. Getters read values back from native
 * code, and disposal destroys the native object once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSymbolAnchor implements Closeable {
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  static {
    ArcGISEnvironment.initialize();
  }

  public static CoreSymbolAnchor createCoreSymbolAnchorFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }
    CoreSymbolAnchor instance = new CoreSymbolAnchor();
    if (instance.mHandle != 0) {
      nativeDestroy(instance.mHandle);
    }
    instance.mHandle = handle;
    return instance;
  }

  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  /**
   * Leaves mHandle at 0, so the factory's destroy check is skipped and nothing is allocated only
   * to be freed.
   */
  public CoreSymbolAnchor() {
  }

  public CoreSymbolAnchor(double x, double y, CoreSymbolAnchorPlacementMode placementMode) {
    // placementMode must not be null, because its int code is read directly.
    mHandle = nativeCreateWithXYPlacementMode(x, y, placementMode.getValue());
  }

  @Override
  public void close() {
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  @Override
  public void finalize() throws Throwable {
    try {
      disposeInner();
    } catch(Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreSymbolAnchor.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * Returns the internal handle for a CoreSymbolAnchor JNI object.
   * @return the handle
   */
  public long getHandle() {
    return mHandle;
  }

  public CoreSymbolAnchorPlacementMode getPlacementMode() {
    return CoreSymbolAnchorPlacementMode.fromValue(nativeGetPlacementMode(getHandle()));
  }

  public double getX() {
    return nativeGetX(getHandle());
  }

  public double getY() {
    return nativeGetY(getHandle());
  }

  /**
   * Runs once; a wrapper that never received a handle skips nativeDestroy.
   */
  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      // Only call destroy if handle was not set to 0
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  private static native long nativeCreateWithXYPlacementMode(double x, double y, int placementMode);

  public static native void nativeDestroy(long handle);

  private static native int nativeGetPlacementMode(long handle);

  private static native double nativeGetX(long handle);

  private static native double nativeGetY(long handle);
}
