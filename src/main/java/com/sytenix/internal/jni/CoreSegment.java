/*
 * Wraps a native segment handle and owns it, freeing it at most once through close, dispose or
 * finalize. createFromHandle asks native code for the segment kind and hands the handle to the
 * matching subclass factory. createCoreSegmentFromHandle instead wraps the handle as a plain
 * CoreSegment. The other getters forward the handle to static natives and wrap any returned
 * handles or enum codes.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import unnamed.ErrorReporter;

public class CoreSegment implements java.io.Closeable {

  protected long mWeakGlobalReferenceHelper;
  private final java.util.concurrent.atomic.AtomicBoolean mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);
  protected long mHandle;

  static {
    ArcGISEnvironment.initialize();
  }

  /**
   * Handle 0 yields null; otherwise the new wrapper takes ownership of the given handle.
   */
  public static CoreSegment createCoreSegmentFromHandle(long handle) {
    if (0 != handle) {
      CoreSegment inst = new CoreSegment();

      if (0 != inst.mHandle) {
        nativeDestroy(inst.mHandle);
      }
      inst.mHandle = handle;
      return inst;
    } else {
       return null;
    }
  }

  /**
   * The handle itself is passed on, so the returned subclass wrapper owns it. An UNKNOWN kind
   * reaches the default branch, is reported through ErrorReporter.report, and yields null. An
   * unlisted code fails earlier, inside fromValue.
   */
  public static CoreSegment createFromHandle(long handle) {
    if (0 == handle) {
      return null;
    } else {
      CoreSegmentType objectType = CoreSegmentType.fromValue(nativeGetObjectType(handle));
      switch(objectType) {
        case LINESEGMENT:
          return CoreLineSegment.createCoreLineSegmentFromHandle(handle);
        case CUBICBEZIERSEGMENT:
          return CoreCubicBezierSegment.createCoreCubicBezierSegmentFromHandle(handle);
        case ELLIPTICARCSEGMENT:
          return CoreEllipticArcSegment.createCoreEllipticArcSegmentFromHandle(handle);
        default: {
          ErrorReporter.report(objectType);
          return null;
        }
      }
    }
  }

  /**
   * compareAndSet makes nativeDestroy run at most once across close, dispose and finalize. The
   * handle is zeroed afterwards, so later getHandle calls return 0.
   */
  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      if (0 != getHandle()) {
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

  /**
   * Overloads rather than overrides Object.equals, so comparison goes through native code only
   * when called with a CoreSegment argument. A null segment is sent as handle 0.
   */
  public boolean equals(CoreSegment segment) {
    return nativeEquals(getHandle(),((null != segment) ? segment.getHandle() : 0));
  }

  public void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreSegment.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public CorePoint getEndPoint() {
    return CorePoint.createCorePointFromHandle(nativeGetEndPoint(getHandle()));
  }

  public long getHandle() {
    return mHandle;
  }

  public long getHash() {
    return nativeGetHash(getHandle());
  }

  public boolean getIsClosed() {
    return nativeGetIsClosed(getHandle());
  }

  public boolean getIsCurve() {
    return nativeGetIsCurve(getHandle());
  }

  /**
   * Re-reads the kind from native code on each call and maps it through CoreSegmentType.fromValue.
   */
  public CoreSegmentType getObjectType() {
    return CoreSegmentType.fromValue(nativeGetObjectType(getHandle()));
  }

  public CoreSpatialReference getSpatialReference() {
    return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
  }

  public CorePoint getStartPoint() {
    return CorePoint.createCorePointFromHandle(nativeGetStartPoint(getHandle()));
  }

  public static native void nativeDestroy(long handle);

  private static native long nativeGetEndPoint(long handle);
  private static native long nativeGetHash(long handle);
  private static native boolean nativeEquals(long handle, long segment);
  private static native boolean nativeGetIsClosed(long handle);
  private static native boolean nativeGetIsCurve(long handle);
  private static native int nativeGetObjectType(long handle);
  private static native long nativeGetSpatialReference(long handle);
  private static native long nativeGetStartPoint(long handle);
}
