/*
 * Wraps a native indoor positioning table info object by its long handle, exposing its global id
 * and feature table as wrappers built from handles that native getters return.
 * createCoreIndoorPositioningTableInfoFromHandle adopts the handle, returning null for zero. One
 * compareAndSet-guarded teardown, shared by close, dispose and finalize, releases it.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreIndoorPositioningTableInfo implements Closeable {
  protected long mHandle;

  protected long mWeakGlobalReferenceHelper;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  static {
    ArcGISEnvironment.initialize();
  }

  public static CoreIndoorPositioningTableInfo createCoreIndoorPositioningTableInfoFromHandle(long handle) {
    if (handle != 0) {
      CoreIndoorPositioningTableInfo signature = new CoreIndoorPositioningTableInfo();
      if (signature.mHandle != 0) nativeDestroy(signature.mHandle);
      signature.mHandle = handle;
      return signature;
    } else {
      return null;
    }
  }

  private void disposeInner() {
    // Only the first caller destroys the handle; mHandle is then zeroed, so later getters pass 0
    // to native code.
    if (mDisposed.compareAndSet(false, true)) {
      if (this.getHandle() != 0) nativeDestroy(this.getHandle());
      this.mHandle = 0;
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
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreIndoorPositioningTableInfo.\n" + e.getMessage());
      e.printStackTrace();
    }
    finally {
      super.finalize();
    }
  }

  public CoreGUID getGlobalId() {
    return CoreGUID.createCoreGUIDFromHandle(nativeGetGlobalId(this.getHandle()));
  }

  public long getHandle() {
    return mHandle;
  }

  public CoreFeatureTable getTable() {
    return CoreFeatureTable.createFromHandle(nativeGetTable(this.getHandle()));
  }

  public static native void nativeDestroy(long handle);

  private static native long nativeGetGlobalId(long handle);

  private static native long nativeGetTable(long handle);
}
