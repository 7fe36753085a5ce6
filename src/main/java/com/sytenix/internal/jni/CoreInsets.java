/*
 * Holds four inset values (left, top, right, bottom) in a native object reached through mHandle,
 * with every getter and setter forwarding to a static native method. An instance either creates
 * its native object from four doubles or adopts an existing one through the factory. Disposal
 * frees the native object at most once, whether reached through close, dispose or the finalizer,
 * and leaves mHandle at 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreInsets implements Closeable {
  static {
    ArcGISEnvironment.initialize();
  }

  /**
   * Native object address; 0 means none, both before adoption and after disposal.
   */
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  /**
   * Guards disposeInner so nativeDestroy runs at most once, even if close and the finalizer race.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  public CoreInsets(double left, double top, double right, double bottom) {
    mHandle = nativeCreate(left, top, right, bottom);
  }

  public CoreInsets() {
    // Do not initialize mHandle
  }

  /**
   * Returns null for 0; otherwise the wrapper takes ownership of handle and will destroy it on
   * disposal.
   */
  public static CoreInsets createCoreInsetsFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }

    CoreInsets result = new CoreInsets();
    if (result.mHandle != 0) {
      nativeDestroy(result.mHandle);
    }
    result.mHandle = handle;
    return result;
  }

  /**
   * getAndSet flips the flag atomically, so only the first caller reaches nativeDestroy; later
   * calls do nothing.
   */
  private void disposeInner() {
    if (!mDisposed.getAndSet(true)) {
      if (getHandle() != 0) {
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

  @Override
  public void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreInsets.\n"
          + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public double getBottom() {
    return nativeGetBottom(getHandle());
  }

  public long getHandle() {
    return mHandle;
  }

  public boolean getIsEmpty() {
    return nativeGetIsEmpty(getHandle());
  }

  public double getLeft() {
    return nativeGetLeft(getHandle());
  }

  public double getRight() {
    return nativeGetRight(getHandle());
  }

  public double getTop() {
    return nativeGetTop(getHandle());
  }

  public void setBottom(double bottom) {
    nativeSetBottom(getHandle(), bottom);
  }

  public void setLeft(double left) {
    nativeSetLeft(getHandle(), left);
  }

  public void setRight(double right) {
    nativeSetRight(getHandle(), right);
  }

  public void setTop(double top) {
    nativeSetTop(getHandle(), top);
  }

  private static native long nativeCreate(double left, double top, double right, double bottom);

  private static native double nativeGetBottom(long handle);

  private static native boolean nativeGetIsEmpty(long handle);

  private static native double nativeGetLeft(long handle);

  private static native double nativeGetRight(long handle);

  private static native double nativeGetTop(long handle);

  private static native void nativeSetBottom(long handle, double value);

  private static native void nativeSetLeft(long handle, double value);

  private static native void nativeSetRight(long handle, double value);

  private static native void nativeSetTop(long handle, double value);

  public static native void nativeDestroy(long handle);
}
