package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The progress indicator instance returned from TrackingStatus.
 */
public class CoreTrackingProgress implements Closeable {

  static {
    // Runs once when the class loads, so the environment is initialized before any native method
    // below is called.
    ArcGISEnvironment.initialize();
  }

  public static native void nativeDestroy(long handle);

  /**
   * The remaining distance to the next maneuver or destination.
   */
  private static native long nativeGetRemainingDistance(long handle);

  /**
   * The remaining line geometry to the next maneuver or destination.
   */
  private static native long nativeGetRemainingGeometry(long handle);

  /**
   * The remaining time to the next maneuver or destination.
   */
  private static native double nativeGetRemainingTime(long handle);

  /**
   * The traversed line geometry from the last maneuver or origin.
   */
  private static native long nativeGetTraversedGeometry(long handle);

  /**
   * The remaining distance to the next maneuver or destination.
   */
  public CoreTrackingDistance getRemainingDistance() {
    // Gives null when native code returns handle 0. Otherwise each call makes a new wrapper that
    // owns its handle, so close it rather than leave it to finalization.
    CoreTrackingDistance result = CoreTrackingDistance.createCoreTrackingDistanceFromHandle(nativeGetRemainingDistance(getHandle()));
    return result;
  }

  /**
   * The remaining line geometry to the next maneuver or destination.
   */
  public CorePolyline getRemainingGeometry() {
    CorePolyline result = CorePolyline.createCorePolylineFromHandle(nativeGetRemainingGeometry(getHandle()));
    return result;
  }

  /**
   * The remaining time to the next maneuver or destination.
   */
  public double getRemainingTime() {
    // A plain double from native code; its unit is not stated here.
    double result = nativeGetRemainingTime(getHandle());
    return result;
  }

  /**
   * The traversed line geometry from the last maneuver or origin.
   */
  public CorePolyline getTraversedGeometry() {
    CorePolyline result = CorePolyline.createCorePolylineFromHandle(nativeGetTraversedGeometry(getHandle()));
    return result;
  }

  protected long mHandle;

  protected long mWeakGlobalReferenceHelper;

  @Override
  public void close() {
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  /**
   * Releases any handle currently held by this instance. This allow subclasses to override
   * dispose() without creating an infinite recursion.
   */
  private void disposeInner() {
    // compareAndSet lets the handle be destroyed at most once across close, dispose and the
    // finalizer.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // After disposal getHandle returns 0, so later getters pass 0 to native code.
      mHandle = 0;
    }
  }

  /**
   * Returns null for handle 0. Otherwise the new wrapper owns the handle and destroys it on
   * disposal.
   */
  public static CoreTrackingProgress createCoreTrackingProgressFromHandle(long nativeHandle) {
    CoreTrackingProgress returnValue = null;
    if (nativeHandle != 0) {
      returnValue = new CoreTrackingProgress();
      if (returnValue.mHandle != 0) {
        nativeDestroy(returnValue.mHandle);
      }
      returnValue.mHandle = nativeHandle;
    }
    return returnValue;
  }

  @Override
  public void finalize() throws Throwable {
    try {
      // Releases the handle if close was never called. Exceptions are logged, not rethrown, so
      // super.finalize still runs.
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreTrackingProgress.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public long getHandle() {
    return mHandle;
  }

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

}
