/*
 * Wraps a native colormap handle, built from a CoreVector of colors or adopted from an existing
 * handle. Release happens once: dispose, close and finalize each call disposeInner.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreColormap implements Closeable {
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  public CoreColormap() {
    mHandle = 0;
  }

  public static CoreColormap createCoreColormapFromHandle(long handle) {
    if (handle != 0) {
      final CoreColormap instance = new CoreColormap();

      long prevHandle = instance.mHandle;
      if (prevHandle != 0) {
        nativeDestroy(prevHandle);
      }

      instance.mHandle = handle;
      return instance;
    }
    else return null;
  }

  public static CoreColormap createWithColors(CoreVector values) {
    // A null vector is sent as handle 0, and a 0 handle from native code makes this return null
    // rather than an empty wrapper.
    return createCoreColormapFromHandle(nativeCreateWithColors(values != null ? values.getHandle() : 0));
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
      // Exceptions from the release are printed to standard error and not rethrown, so
      // super.finalize still runs in the finally block.
      disposeInner();
    }
    catch(Exception finalizeEx) {
      System.err.println("Error - exception thrown in finalizer of CoreColormap.\n" + finalizeEx.getMessage());
      finalizeEx.printStackTrace();
    }
    finally {
      super.finalize();
    }
  }

  public long getHandle() {
    return mHandle;
  }

  private static native long nativeCreateWithColors(long vectorHandle);

  public static native void nativeDestroy(long handle);

  static {
    ArcGISEnvironment.initialize();
  }
}
