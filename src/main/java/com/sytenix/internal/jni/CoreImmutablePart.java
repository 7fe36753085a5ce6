/*
 * Read-only Java view of a native geometry part, addressed by the handle in mHandle. Each getter
 * passes the handle to a static native call. Where an object comes back, the returned handle is
 * wrapped in a fresh wrapper such as CorePoint, CoreSegment or CoreSpatialReference. disposeInner
 * releases the handle at most once, whether it is reached from close, dispose or finalize. After
 * that mHandle is 0, and any later getter passes 0 to native code.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreImmutablePart implements java.io.Closeable {
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  static public native void nativeDestroy(long nativeHandle);
  static private native long nativeGetEndPoint(long handle);
  static private native long nativeGetEndPointIndexFromSegmentIndex(long handle, long index);
  static private native boolean nativeGetHasCurves(long handle);
  static private native boolean nativeGetIsEmpty(long handle);
  static private native long nativeGetPoint(long handle, long index);
  static private native long nativeGetPointCount(long handle);
  static private native long nativeGetPoints(long handle);
  static private native long nativeGetSegment(long handle, long index);
  static private native long nativeGetSegmentCount(long handle);
  static private native long nativeGetSegmentIndexFromEndPointIndex(long handle, long endPointIndex);
  static private native long nativeGetSegmentIndexFromStartPointIndex(long handle, long startPointIndex);
  static private native long nativeGetSpatialReference(long handle);
  static private native long nativeGetStartPoint(long handle);
  static private native long nativeGetStartPointIndexFromSegmentIndex(long handle, long index);
  /**
   * Wraps an existing native part handle, returning null for 0; the returned wrapper takes over
   * the handle and destroys it when disposed.
   */
  static public CoreImmutablePart createCoreImmutablePartFromHandle(long nativeHandle) {
    if (nativeHandle != 0) {
      CoreImmutablePart instance = new CoreImmutablePart();
      long oldHandle = instance.mHandle;
      if (oldHandle != 0) {
        CoreImmutablePart.nativeDestroy(oldHandle);
      }
      instance.mHandle = nativeHandle;
      return instance;
    } else {
      return null;
    }
  }
  static {
    // Runs when the class is initialized, so it happens before any of this class's static native
    // methods are first called.
    ArcGISEnvironment.initialize();
  }
  private void disposeInner() {
    // compareAndSet limits the native destroy to one call even when dispose and finalize both run;
    // zeroing mHandle afterwards makes later getters pass 0.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        CoreImmutablePart.nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }
  public void close() {
    // Delegating to dispose lets try-with-resources release the native part.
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
      System.err.println("Error - exception thrown in finalizer of CoreImmutablePart.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }
  public CorePoint getEndPoint() {
    return CorePoint.createCorePointFromHandle(CoreImmutablePart.nativeGetEndPoint(getHandle()));
  }
  /**
   * All four index conversions between segments and points are computed in native code; the Java
   * side performs no range check on the index.
   */
  public long getEndPointIndexFromSegmentIndex(long index) {
    return CoreImmutablePart.nativeGetEndPointIndexFromSegmentIndex(getHandle(), index);
  }
  public long getHandle() {
    return mHandle;
  }
  public boolean getHasCurves() {
    return CoreImmutablePart.nativeGetHasCurves(getHandle());
  }
  public boolean getIsEmpty() {
    return CoreImmutablePart.nativeGetIsEmpty(getHandle());
  }
  public CorePoint getPoint(long index) {
    // Each call builds a new CorePoint wrapper that owns its own native handle, or returns null
    // when native code returns handle 0.
    return CorePoint.createCorePointFromHandle(CoreImmutablePart.nativeGetPoint(getHandle(), index));
  }
  public long getPointCount() {
    return CoreImmutablePart.nativeGetPointCount(getHandle());
  }
  public CoreImmutablePointCollection getPoints() {
    // The collection is a separate wrapper with its own handle, so disposing it does not dispose
    // this part.
    return CoreImmutablePointCollection.createCoreImmutablePointCollectionFromHandle(CoreImmutablePart.nativeGetPoints(getHandle()));
  }
  public CoreSegment getSegment(long index) {
    return CoreSegment.createFromHandle(CoreImmutablePart.nativeGetSegment(getHandle(), index));
  }
  public long getSegmentCount() {
    return CoreImmutablePart.nativeGetSegmentCount(getHandle());
  }
  public long getSegmentIndexFromEndPointIndex(long endPointIndex) {
    return CoreImmutablePart.nativeGetSegmentIndexFromEndPointIndex(getHandle(), endPointIndex);
  }
  public long getSegmentIndexFromStartPointIndex(long startPointIndex) {
    return CoreImmutablePart.nativeGetSegmentIndexFromStartPointIndex(getHandle(), startPointIndex);
  }
  public CoreSpatialReference getSpatialReference() {
    return CoreSpatialReference.createCoreSpatialReferenceFromHandle(CoreImmutablePart.nativeGetSpatialReference(getHandle()));
  }
  public CorePoint getStartPoint() {
    return CorePoint.createCorePointFromHandle(CoreImmutablePart.nativeGetStartPoint(getHandle()));
  }
  public long getStartPointIndexFromSegmentIndex(long index) {
    return CoreImmutablePart.nativeGetStartPointIndexFromSegmentIndex(getHandle(), index);
  }
  public CoreImmutablePart() {
  }
}
