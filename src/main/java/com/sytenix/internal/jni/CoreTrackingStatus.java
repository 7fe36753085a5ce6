package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Provides real-time information about a driving or walking trip.
 * A TrackingStatus object can be obtained from a RouteTracker using the LocationChanged method, after using the Track method begin tracking. When the tracker's location is changed, the RouteTracker will recalculate and recreate TrackingStatus with updated data.
 */
public class CoreTrackingStatus implements Closeable, CoreInstanceId {

  static {
    // Runs once when the class loads, so the environment is initialized before any native method
    // below is called.
    ArcGISEnvironment.initialize();
  }

  public static native void nativeDestroy(long handle);

  /**
   * Indicates whether navigation has reached the final destination.
   */
  private static native boolean nativeGetApproachingFinalDestination(long handle);

  /**
   * The maneuver index that the tracker is currently on.
   */
  private static native int nativeGetCurrentManeuverIndex(long handle);

  /**
   * The progress information of the tracker towards or away from the destination.
   */
  private static native long nativeGetDestinationProgress(long handle);

  /**
   * The status detailing whether or not the tracker has arrived at the next destination.
   * DestinationStatus properties allow you to interrogate whether the tracker has achieved certain states with respect to a route, including if the next destination has been reached or if progress is being made towards a destination.
   */
  private static native int nativeGetDestinationStatus(long handle);

  /**
   * The display location of the tracker.
   */
  private static native long nativeGetDisplayLocation(long handle);

  private static native long nativeGetInstanceId(long handle);

  /**
   * Indicates if the tracker is on the route.
   */
  private static native boolean nativeGetIsOnRoute(long handle);

  /**
   * Indicates if the route is updating.
   */
  private static native boolean nativeGetIsRouteCalculating(long handle);

  /**
   * The location of the tracker matched to the route geometry.
   */
  private static native long nativeGetLocationOnRoute(long handle);

  /**
   * The progress information of the tracker towards or away from a maneuver.
   */
  private static native long nativeGetManeuverProgress(long handle);

  /**
   * The number of remaining destinations to reach.
   * During routing, stops may become temporarily marked as future stops, indicating the stop is not to be included in the final destination. This information allows any active stops marked as future stops to be correctly dropped from the 'RemainingDestinationCount' when changing destinations.
   */
  private static native int nativeGetRemainingDestinationCount(long handle);

  /**
   * The progress information of the tracker towards or away from the origin of the route.
   */
  private static native long nativeGetRouteProgress(long handle);

  /**
   * The RouteResult object updated to reflect the status of the tracker.
   * Returns a RouteResult object populated with data that reflects the current state of tracking. This includes the RouteTaskParameters, RoutingInput, and RoutingOutput.
   * If the tracker is off route, this updated RouteResult only contains a closest segment from the current location from the to a new destination. This RouteResult object can be be used to initiate a new tracking sequence with the Track method. The new RouteResult generated while off -route will revert to the original RouteResult that the RouteTracker was originally initialized with.
   */
  private static native long nativeGetRouteResult(long handle);

  /**
   * The reference position's stop indexes corresponding to the next destination of the trip.
   * If the route isn't using stops, this will be empty.
   * During routing, stops may become temporarily marked as future stops, indicating the stop is not to be included in the final destination. This information allows any active stops marked as future stops to be correctly dropped from the 'RemainingDestinationCount' when changing destinations.
   */
  private static native long nativeGetStopIndexesAtNextDestination(long handle);

  /**
   * Indicates whether navigation has reached the final destination.
   */
  public boolean getApproachingFinalDestination() {
    boolean result = nativeGetApproachingFinalDestination(getHandle());
    return result;
  }

  /**
   * The maneuver index that the tracker is currently on.
   */
  public int getCurrentManeuverIndex() {
    int result = nativeGetCurrentManeuverIndex(getHandle());
    return result;
  }

  /**
   * The progress information of the tracker towards or away from the destination.
   */
  public CoreTrackingProgress getDestinationProgress() {
    // Gives null when native code returns handle 0. Otherwise each call makes a new
    // CoreTrackingProgress that owns its own handle. Callers should close each one, since repeated
    // calls do not share a wrapper.
    CoreTrackingProgress result = CoreTrackingProgress.createCoreTrackingProgressFromHandle(nativeGetDestinationProgress(getHandle()));
    return result;
  }

  /**
   * The status detailing whether or not the tracker has arrived at the next destination.
   * DestinationStatus properties allow you to interrogate whether the tracker has achieved certain states with respect to a route, including if the next destination has been reached or if progress is being made towards a destination.
   */
  public CoreDestinationStatus getDestinationStatus() {
    // The native int is mapped to an enum constant by CoreDestinationStatus.fromValue.
    CoreDestinationStatus result = CoreDestinationStatus.fromValue(nativeGetDestinationStatus(getHandle()));
    return result;
  }

  /**
   * The display location of the tracker.
   */
  public CoreLocation getDisplayLocation() {
    CoreLocation result = CoreLocation.createFromHandle(nativeGetDisplayLocation(getHandle()));
    return result;
  }

  /**
   * volatile so that an id cached by one thread is seen by others without locking.
   */
  private volatile Long mInstanceId;

  @Override
  public Long getInstanceId() {
    // The check and the write are not atomic. Two threads making the first call may each query
    // native code, and the last write wins. An id cached before dispose is still returned
    // afterwards. A first call after dispose passes handle 0.
    if(mInstanceId == null)
      mInstanceId = nativeGetInstanceId(getHandle());
    return mInstanceId;
  }

  /**
   * Indicates if the tracker is on the route.
   */
  public boolean getIsOnRoute() {
    boolean result = nativeGetIsOnRoute(getHandle());
    return result;
  }

  /**
   * Indicates if the route is updating.
   */
  public boolean getIsRouteCalculating() {
    boolean result = nativeGetIsRouteCalculating(getHandle());
    return result;
  }

  /**
   * The location of the tracker matched to the route geometry.
   */
  public CoreLocation getLocationOnRoute() {
    CoreLocation result = CoreLocation.createFromHandle(nativeGetLocationOnRoute(getHandle()));
    return result;
  }

  /**
   * The progress information of the tracker towards or away from a maneuver.
   */
  public CoreTrackingProgress getManeuverProgress() {
    // Same ownership as getDestinationProgress: null for handle 0, otherwise a new wrapper to
    // close.
    CoreTrackingProgress result = CoreTrackingProgress.createCoreTrackingProgressFromHandle(nativeGetManeuverProgress(getHandle()));
    return result;
  }

  /**
   * The number of remaining destinations to reach.
   * During routing, stops may become temporarily marked as future stops, indicating the stop is not to be included in the final destination. This information allows any active stops marked as future stops to be correctly dropped from the 'RemainingDestinationCount' when changing destinations.
   */
  public int getRemainingDestinationCount() {
    // May differ from the number of stops in the route, because stops marked as future stops are
    // dropped from this count.
    int result = nativeGetRemainingDestinationCount(getHandle());
    return result;
  }

  /**
   * The progress information of the tracker towards or away from the origin of the route.
   */
  public CoreTrackingProgress getRouteProgress() {
    // Same ownership as getDestinationProgress: null for handle 0, otherwise a new wrapper to
    // close.
    CoreTrackingProgress result = CoreTrackingProgress.createCoreTrackingProgressFromHandle(nativeGetRouteProgress(getHandle()));
    return result;
  }

  /**
   * The RouteResult object updated to reflect the status of the tracker.
   * Returns a RouteResult object populated with data that reflects the current state of tracking. This includes the RouteTaskParameters, RoutingInput, and RoutingOutput.
   * If the tracker is off route, this updated RouteResult only contains a closest segment from the current location from the to a new destination. This RouteResult object can be be used to initiate a new tracking sequence with the Track method. The new RouteResult generated while off -route will revert to the original RouteResult that the RouteTracker was originally initialized with.
   */
  public CoreRouteResult getRouteResult() {
    CoreRouteResult result = CoreRouteResult.createCoreRouteResultFromHandle(nativeGetRouteResult(getHandle()));
    return result;
  }

  /**
   * The reference position's stop indexes corresponding to the next destination of the trip.
   * If the route isn't using stops, this will be empty.
   * During routing, stops may become temporarily marked as future stops, indicating the stop is not to be included in the final destination. This information allows any active stops marked as future stops to be correctly dropped from the 'RemainingDestinationCount' when changing destinations.
   */
  public CoreArray getStopIndexesAtNextDestination() {
    // The array can be empty when the route uses no stops, so do not assume it has a first
    // element.
    CoreArray result = CoreArray.createFromHandle(nativeGetStopIndexesAtNextDestination(getHandle()));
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
      // After disposal getHandle returns 0, so later getters pass 0 to native code; a cached
      // instance id is kept.
      mHandle = 0;
    }
  }

  /**
   * Returns null for handle 0. Otherwise the new wrapper owns the handle and destroys it on
   * disposal.
   */
  public static CoreTrackingStatus createCoreTrackingStatusFromHandle(long nativeHandle) {
    CoreTrackingStatus returnValue = null;
    if (nativeHandle != 0) {
      returnValue = new CoreTrackingStatus();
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
      System.err.println("Error - exception thrown in finalizer of CoreTrackingStatus.\n" + e.getMessage());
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
