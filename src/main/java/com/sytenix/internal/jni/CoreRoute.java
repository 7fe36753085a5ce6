/*
 * Reads the results of one native route through its handle: each getter passes mHandle to a static
 * native method and then wraps a returned handle, decodes returned UTF-8 bytes, or returns the
 * number as is. The static initializer runs the environment setup before any member is used.
 * Instances come only from createCoreRouteFromHandle, and close, dispose and the finalizer all
 * lead into disposeInner, which frees the native object once and leaves mHandle at 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;
import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Owns one native handle of one solved route: its geometry, stops, directions and costs.
 */
public class CoreRoute implements Closeable {

  static {
    ArcGISEnvironment.initialize();
  }

  /**
   * Guards disposeInner so the native object is freed at most once, even when close and the
   * finalizer run on different threads.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected long mHandle;

  /**
   * A nonzero value is released through JniHelper before the native object is destroyed.
   */
  protected long mWeakGlobalReferenceHelper;

  /**
   * Private, so instances come only from createCoreRouteFromHandle.
   */
  private CoreRoute() {}

  /**
   * Wraps the handle without checking its native type and takes ownership of it. A zero handle
   * gives null.
   */
  public static CoreRoute createCoreRouteFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }
    CoreRoute object = new CoreRoute();
    if (object.mHandle != 0) {
      nativeDestroy(object.mHandle);
    }
    object.mHandle = handle;
    return object;
  }

  public double getCost(String attributeName) {
    // The attribute name goes to native code as a Java String, and the cost for that attribute
    // comes back as a double.
    return nativeGetCost(getHandle(), attributeName);
  }

  public CoreArray getDirectionManeuvers() {
    return CoreArray.createFromHandle(nativeGetDirectionManeuvers(getHandle()));
  }

  public CoreDateTime getEndTime() {
    return CoreDateTime.createCoreDateTimeFromHandle(nativeGetEndTime(getHandle()));
  }

  public double getEndTimeShift() {
    return nativeGetEndTimeShift(getHandle());
  }

  public CorePolyline getRouteGeometry() {
    return CorePolyline.createCorePolylineFromHandle(nativeGetRouteGeometry(getHandle()));
  }

  public String getRouteName() {
    byte[] bytes = nativeGetRouteName(getHandle());
    // A null byte array gives null rather than an exception; otherwise the bytes are decoded as
    // UTF-8, so {0x41, 0x42} becomes "AB".
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public CoreDateTime getStartTime() {
    return CoreDateTime.createCoreDateTimeFromHandle(nativeGetStartTime(getHandle()));
  }

  public double getStartTimeShift() {
    return nativeGetStartTimeShift(getHandle());
  }

  public CoreArray getStops() {
    return CoreArray.createFromHandle(nativeGetStops(getHandle()));
  }

  public double getTotalLength() {
    return nativeGetTotalLength(getHandle());
  }

  public double getTotalTime() {
    return nativeGetTotalTime(getHandle());
  }

  public double getTravelTime() {
    return nativeGetTravelTime(getHandle());
  }

  public double getViolationTime() {
    return nativeGetViolationTime(getHandle());
  }

  public double getWaitTime() {
    return nativeGetWaitTime(getHandle());
  }

  /**
   * Returns the internal handle for a CoreRoute JNI object.
   * @return the handle
   */
  public long getHandle() {
    // After disposal this returns 0, which every getter then passes on to native code.
    return mHandle;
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
      // Exceptions are printed rather than thrown, so super.finalize in the finally block still
      // runs.
      System.err.println("Error - exception thrown in finalizer of CoreRoute.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * Only the first caller frees anything. Callbacks are unregistered while mHandle is still live,
   * then the weak-reference helper, then the native object.
   */
  private void disposeInner() {
    // Only the call that flips false to true releases anything; a later close, dispose or finalize
    // finds true and returns.
    if (mDisposed.compareAndSet(false, true)) {
      if (mWeakGlobalReferenceHelper != 0) {
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }
      if (mHandle != 0) {
        nativeDestroy(mHandle);
      }
      mHandle = 0;
    }
  }

  public static native void nativeDestroy(long handle);
  private static native double nativeGetCost(long handle, String attributeName);
  private static native long nativeGetDirectionManeuvers(long handle);
  private static native long nativeGetEndTime(long handle);
  private static native double nativeGetEndTimeShift(long handle);
  private static native long nativeGetRouteGeometry(long handle);
  private static native byte[] nativeGetRouteName(long handle);
  private static native long nativeGetStartTime(long handle);
  private static native double nativeGetStartTimeShift(long handle);
  private static native long nativeGetStops(long handle);
  private static native double nativeGetTotalLength(long handle);
  private static native double nativeGetTotalTime(long handle);
  private static native double nativeGetTravelTime(long handle);
  private static native double nativeGetViolationTime(long handle);
  private static native double nativeGetWaitTime(long handle);
}
