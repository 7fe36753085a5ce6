/*
 * Wraps a native color ramp handle, made either from a preset ramp type and a size or by adopting
 * an existing handle. Release runs through disposeInner, reached from dispose, close or finalize,
 * which destroys the handle once and sets it to 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreColorRamp implements Closeable {
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  public CoreColorRamp() {
    mHandle = 0;
  }

  public static CoreColorRamp createCoreColorRampFromHandle(long handle) {
    if (handle != 0) {
      final CoreColorRamp instance = new CoreColorRamp();

      long prevHandle = instance.mHandle;
      if (prevHandle != 0) {
        nativeDestroy(prevHandle);
      }

      instance.mHandle = handle;
      return instance;
    }
    else return null;
  }

  /**
   * The enum is reduced to its int code, so a null type throws NullPointerException before any
   * native call. A 0 result from native code comes back as null through the handle factory.
   */
  public static CoreColorRamp createWithPresetColorRampTypeAndSize(CorePresetColorRampType type, long size) {
    return createCoreColorRampFromHandle(nativeCreateWithPresetColorRampTypeAndSize(type.getValue(), size));
  }

  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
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
    }
    catch(Exception finalizeEx) {
      System.err.println("Error - exception thrown in finalizer of CoreColorRamp.\n" + finalizeEx.getMessage());
      finalizeEx.printStackTrace();
    }
    finally {
      super.finalize();
    }
  }

  public long getHandle() {
    return mHandle;
  }

  private static native long nativeCreateWithPresetColorRampTypeAndSize(int type, long size);

  public static native void nativeDestroy(long handle);

  static {
    // Runs at class initialization, so it precedes the first native call made through this class.
    ArcGISEnvironment.initialize();
  }
}
