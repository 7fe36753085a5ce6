/*
 * Wraps one native route handle from a closest facility solve and reads its cost per attribute,
 * curb approaches, direction maneuvers, start and end times with their shifts, geometry, length
 * and times through static native calls on that handle. Wrappers come only from
 * createCoreClosestFacilityRouteFromHandle, which CoreClosestFacilityResult.getRoute uses and
 * which takes ownership. Number getters return the native double directly, while object getters
 * wrap the handles they get back or convert the ints with CoreCurbApproach.fromValue. close,
 * dispose and finalize all run disposeInner, whose atomic flag frees the helper and the native
 * object at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;
import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Owns one native handle of the route from one incident to one facility in a closest facility
 * result.
 */
public class CoreClosestFacilityRoute implements Closeable {

  static {
    // Initializes the environment when the class loads, before any native call in this class.
    ArcGISEnvironment.initialize();
  }

  /**
   * Guards disposeInner so that only the first of close, dispose or finalize frees anything.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Route object owned by this wrapper; zero before ownership is taken and after disposal.
   */
  protected long mHandle;

  /**
   * Freed in disposeInner, before the native object, whenever it is nonzero.
   */
  protected long mWeakGlobalReferenceHelper;

  /**
   * Private so that instances exist only through the factory below.
   */
  private CoreClosestFacilityRoute() {}

  /**
   * Wraps the handle without checking its native type and takes ownership of it. A zero handle
   * gives null.
   */
  public static CoreClosestFacilityRoute createCoreClosestFacilityRouteFromHandle(long handle) {
    // getRoute on the result relies on this: a zero route handle turns into null rather than a
    // wrapper.
    if (handle == 0) {
      return null;
    }
    CoreClosestFacilityRoute object = new CoreClosestFacilityRoute();
    if (object.mHandle != 0) {
      nativeDestroy(object.mHandle);
    }
    object.mHandle = handle;
    return object;
  }

  public double getCost(String attributeName) {
    // attributeName goes to the native call unchanged, and the double it returns is passed back as
    // is.
    return nativeGetCost(getHandle(), attributeName);
  }

  public CoreCurbApproach getArrivalCurbApproach() {
    // The native side returns an int code, which CoreCurbApproach.fromValue maps to the enum.
    return CoreCurbApproach.fromValue(nativeGetArrivalCurbApproach(getHandle()));
  }

  public CoreCurbApproach getDepartureCurbApproach() {
    return CoreCurbApproach.fromValue(nativeGetDepartureCurbApproach(getHandle()));
  }

  public CoreArray getDirectionManeuvers() {
    return CoreArray.createFromHandle(nativeGetDirectionManeuvers(getHandle()));
  }

  public CoreDateTime getEndTime() {
    // The handle from the native call is wrapped by the CoreDateTime factory, the same way as for
    // the start time.
    return CoreDateTime.createCoreDateTimeFromHandle(nativeGetEndTime(getHandle()));
  }

  public double getEndTimeShift() {
    return nativeGetEndTimeShift(getHandle());
  }

  public CorePolyline getRouteGeometry() {
    // The geometry handle from the native call is wrapped by the CorePolyline factory.
    return CorePolyline.createCorePolylineFromHandle(nativeGetRouteGeometry(getHandle()));
  }

  public CoreDateTime getStartTime() {
    return CoreDateTime.createCoreDateTimeFromHandle(nativeGetStartTime(getHandle()));
  }

  public double getStartTimeShift() {
    return nativeGetStartTimeShift(getHandle());
  }

  public double getTotalLength() {
    return nativeGetTotalLength(getHandle());
  }

  public double getTotalTime() {
    return nativeGetTotalTime(getHandle());
  }

  public double getTravelTime() {
    // The length and time getters pass the native double straight through, with no unit conversion
    // on the Java side.
    return nativeGetTravelTime(getHandle());
  }

  /**
   * Returns the internal handle for a CoreClosestFacilityRoute JNI object.
   * @return the handle
   */
  public long getHandle() {
    return mHandle;
  }

  @Override
  public void close() {
    // Delegates to dispose so that try-with-resources frees the native route.
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  @Override
  public void finalize() throws Throwable {
    try {
      // Covers wrappers that were never closed; after an explicit close, the flag makes this do
      // nothing.
      disposeInner();
    } catch (Exception e) {
      // The exception is printed, not rethrown, so super.finalize in the finally block is reached.
      System.err.println("Error - exception thrown in finalizer of CoreClosestFacilityRoute.\n" + e.getMessage());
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
    // compareAndSet makes disposal happen at most once, even if two threads call it at the same
    // time.
    if (mDisposed.compareAndSet(false, true)) {
      if (mWeakGlobalReferenceHelper != 0) {
        // The helper is released first, then zeroed.
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }
      if (mHandle != 0) {
        // Only a nonzero handle is passed to nativeDestroy.
        nativeDestroy(mHandle);
      }
      // Left at zero, so getHandle returns 0 after disposal.
      mHandle = 0;
    }
  }

  public static native void nativeDestroy(long handle);
  private static native int nativeGetArrivalCurbApproach(long handle);
  private static native double nativeGetCost(long handle, String attributeName);
  private static native int nativeGetDepartureCurbApproach(long handle);
  private static native long nativeGetDirectionManeuvers(long handle);
  private static native long nativeGetEndTime(long handle);
  private static native double nativeGetEndTimeShift(long handle);
  private static native long nativeGetRouteGeometry(long handle);
  private static native long nativeGetStartTime(long handle);
  private static native double nativeGetStartTimeShift(long handle);
  private static native double nativeGetTotalLength(long handle);
  private static native double nativeGetTotalTime(long handle);
  private static native double nativeGetTravelTime(long handle);
}
