/*
 * Wraps a native color handle and, through createFromHandle, picks the Java subclass that matches
 * the native object type. dispose, close and finalize all reach disposeInner, which passes the
 * handle to nativeDestroy at most once and then sets it to 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

public class CoreColor implements Closeable {
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  public CoreColor() {
    mHandle = 0;
  }

  public static CoreColor createCoreColorFromHandle(long handle) {
    if (handle != 0) {
      final CoreColor instance = new CoreColor();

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
   * Reads the type code from the handle and dispatches on it. Code 0 maps to RGBCOLOR and returns
   * a CoreRGBColor wrapper, while -1 maps to UNKNOWN, which goes to ErrorReporter.report and gives
   * a null result.
   */
  public static CoreColor createFromHandle(long handle) {
    if (handle != 0) {
      CoreColorType objectType = CoreColorType.fromValue(nativeGetObjectType(handle));
      switch(objectType) {
        case RGBCOLOR: return CoreRGBColor.createCoreRGBColorFromHandle(handle);
        default: break;
      }
      ErrorReporter.report(objectType);
      return null;
    }
    else return null;
  }

  private void disposeInner() {
    // Only the first caller flips the flag, so a later close or the finalizer cannot destroy the
    // same handle twice.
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
      System.err.println("Error - exception thrown in finalizer of CoreColor.\n" + finalizeEx.getMessage());
      finalizeEx.printStackTrace();
    }
    finally {
      super.finalize();
    }
  }

  public long getHandle() {
    return mHandle;
  }

  public CoreColorType getObjectType() {
    return CoreColorType.fromValue(nativeGetObjectType(getHandle()));
  }

  private static native int nativeGetObjectType(long handle);

  public static native void nativeDestroy(long handle);

  static {
    ArcGISEnvironment.initialize();
  }
}
