/*
 * Read-only Java wrapper over a native collection of points, addressed by the handle in mHandle.
 * Getters pass that handle to static native calls. getPoint wraps each returned element in a new
 * CorePoint that owns its own handle. close, dispose and finalize all destroy the native
 * collection at most once and leave mHandle at 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreImmutablePointCollection implements java.io.Closeable {
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  static public native void nativeDestroy(long nativeHandle);
  static private native boolean nativeGetIsEmpty(long handle);
  static private native long nativeGetPoint(long handle, long index);
  static private native long nativeGetSize(long handle);
  static private native long nativeGetSpatialReference(long handle);
  static private native long nativeIndexOf(long handle, long point);
  /**
   * Returns null for handle 0; otherwise the new wrapper owns the handle and destroys it on
   * dispose.
   */
  static public CoreImmutablePointCollection createCoreImmutablePointCollectionFromHandle(long nativeHandle) {
    if (nativeHandle != 0) {
      CoreImmutablePointCollection instance = new CoreImmutablePointCollection();
      long oldHandle = instance.mHandle;
      if (oldHandle != 0) {
        CoreImmutablePointCollection.nativeDestroy(oldHandle);
      }
      instance.mHandle = nativeHandle;
      return instance;
    } else {
      return null;
    }
  }
  static {
    ArcGISEnvironment.initialize();
  }
  private void disposeInner() {
    // The guard keeps the native destroy to a single call when both dispose and finalize run.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        CoreImmutablePointCollection.nativeDestroy(getHandle());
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
      // Finalizer needs to ignore any exceptions it throws; print and swallow it.
      System.err.println("Error - exception thrown in finalizer of CoreImmutablePointCollection.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }
  public long getHandle() {
    return mHandle;
  }
  public boolean getIsEmpty() {
    return CoreImmutablePointCollection.nativeGetIsEmpty(getHandle());
  }
  public CorePoint getPoint(long index) {
    // Each call yields a new point wrapper, or null when native code returns handle 0.
    return CorePoint.createCorePointFromHandle(CoreImmutablePointCollection.nativeGetPoint(getHandle(), index));
  }
  public long getSize() {
    return CoreImmutablePointCollection.nativeGetSize(getHandle());
  }
  public CoreSpatialReference getSpatialReference() {
    return CoreSpatialReference.createCoreSpatialReferenceFromHandle(CoreImmutablePointCollection.nativeGetSpatialReference(getHandle()));
  }
  public long indexOf(CorePoint point) {
    // A null point is sent as handle 0; the resulting index comes directly from native code.
    return CoreImmutablePointCollection.nativeIndexOf(getHandle(), point != null ? point.getHandle() : 0);
  }
  public CoreImmutablePointCollection() {
  }
}
