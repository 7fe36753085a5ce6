/*
 * Wraps a native edit result handle, exposing its per-edit results as a CoreArray and its owning
 * table as a CoreFeatureTable wrapper. Disposal runs once, through an AtomicBoolean shared by
 * dispose, close and finalize.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreFeatureTableEditResult implements Closeable {

  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  static {
    ArcGISEnvironment.initialize();
  }

  /**
   * A 0 handle gives null; otherwise the new wrapper takes ownership of the handle.
   */
  public static CoreFeatureTableEditResult createCoreFeatureTableEditResultFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }
    CoreFeatureTableEditResult ret = new CoreFeatureTableEditResult();
    if (ret.mHandle != 0) {
      nativeDestroy(ret.mHandle);
    }
    ret.mHandle = handle;
    return ret;
  }

  private void disposeInner() {
    // Only the first caller destroys the native handle; mHandle is 0 afterwards.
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
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreFeatureTableEditResult.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public CoreArray getEditResults() {
    long nativeResult = nativeGetEditResults(getHandle());
    return CoreArray.createFromHandle(nativeResult);
  }

  /**
   * Uses createFromHandle, so the returned table is the wrapper subclass matching its native type.
   */
  public CoreFeatureTable getFeatureTable() {
    long nativeResult = nativeGetFeatureTable(getHandle());
    return CoreFeatureTable.createFromHandle(nativeResult);
  }

  public long getHandle() {
    return mHandle;
  }

  public static native void nativeDestroy(long mHandle);
  private static native long nativeGetEditResults(long mHandle);
  private static native long nativeGetFeatureTable(long mHandle);

}
