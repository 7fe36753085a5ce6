/*
 * Read-only Java wrapper over a native collection of parts, addressed by the handle in mHandle.
 * Getters pass that handle to static native calls. getPart wraps each returned element in a new
 * CoreImmutablePart that owns its own handle. close, dispose and finalize all destroy the native
 * collection at most once and leave mHandle at 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreImmutablePartCollection implements java.io.Closeable {
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  static public native void nativeDestroy(long nativeHandle);
  static private native boolean nativeGetIsEmpty(long handle);
  static private native long nativeGetPart(long handle, long index);
  static private native long nativeGetSize(long handle);
  static private native long nativeGetSpatialReference(long handle);
  static private native long nativeIndexOf(long handle, long part);
  /**
   * Returns null for handle 0; otherwise the new wrapper owns the handle and destroys it on
   * dispose.
   */
  static public CoreImmutablePartCollection createCoreImmutablePartCollectionFromHandle(long nativeHandle) {
    if (nativeHandle != 0) {
      CoreImmutablePartCollection instance = new CoreImmutablePartCollection();
      long oldHandle = instance.mHandle;
      if (oldHandle != 0) {
        CoreImmutablePartCollection.nativeDestroy(oldHandle);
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
        CoreImmutablePartCollection.nativeDestroy(getHandle());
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
      System.err.println("Error - exception thrown in finalizer of CoreImmutablePartCollection.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }
  public long getHandle() {
    return mHandle;
  }
  public boolean getIsEmpty() {
    return CoreImmutablePartCollection.nativeGetIsEmpty(getHandle());
  }
  public CoreImmutablePart getPart(long index) {
    // Each call yields a new part wrapper, or null when native code returns handle 0.
    return CoreImmutablePart.createCoreImmutablePartFromHandle(CoreImmutablePartCollection.nativeGetPart(getHandle(), index));
  }
  public long getSize() {
    return CoreImmutablePartCollection.nativeGetSize(getHandle());
  }
  public CoreSpatialReference getSpatialReference() {
    return CoreSpatialReference.createCoreSpatialReferenceFromHandle(CoreImmutablePartCollection.nativeGetSpatialReference(getHandle()));
  }
  public long indexOf(CoreImmutablePart part) {
    // A null part is sent as handle 0; the resulting index comes directly from native code.
    return CoreImmutablePartCollection.nativeIndexOf(getHandle(), part != null ? part.getHandle() : 0);
  }
  public CoreImmutablePartCollection() {
  }
}
