package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Java wrapper that owns one native stop through mHandle. A handle of 0 means there is no native
 * object, either because none was ever set or because it has been released. close, dispose and the
 * finalizer all release it at most once.
 */
public class CoreStop implements Closeable {

    static {
        // ensure libs are loaded if JNI CoreStop is loaded directly
        ArcGISEnvironment.initialize();
    }

    /**
     * The native handle.
     */
    protected long mHandle;

    /**
    * A native weak global reference helper.
    */
    protected long mWeakGlobalReferenceHelper;

    /**
     * Guards release so nativeDestroy runs at most once, even when close, dispose and the
     * finalizer race on different threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /** Creates CoreStop instance from the provided handle. Return null if the provided handle is 0(NULL). */
    public static CoreStop createCoreStopFromHandle(long handle) {
      // A zero handle gives null rather than a wrapper around nothing, so callers must null-check
      // the result.
      if (handle != 0) {
        // The no-arg constructor leaves mHandle at 0, so the check below only matters if that
        // constructor ever allocates. It keeps that allocation from leaking when the handle is
        // replaced.
        CoreStop ret = new CoreStop();
        if (ret.mHandle != 0) {
          nativeDestroy(ret.mHandle);
        }
        // The new wrapper takes ownership of handle and destroys it on dispose or finalize, so the
        // caller must not destroy it separately.
        ret.mHandle = handle;
        return ret;
      } else {
        return null;
      }
    }

    /** Creates a Stop with the specified Point geometry. */
    public CoreStop(final CorePoint pStopLocation) {
      // A null point is sent to native as handle 0.
      mHandle = nativeCreateWithPoint(pStopLocation != null ? pStopLocation.getHandle() : 0);
    }

    /**
     * Constructor.
     */
    public CoreStop() {}

    /**
    * Disposes native resources
    */
    @Override
    public void close() {
      dispose();
    }

    /**
     * Fallback release when close was never called. Exceptions from disposal are logged to stderr
     * and not thrown, and finally makes sure super.finalize still runs.
     */
    @Override
    public void finalize() throws Throwable {
      try {
        disposeInner();
      } catch (Exception e) {
        System.err.println("Error - exception thrown in finalizer of CoreStop.\n" + e.getMessage());
         e.printStackTrace();
      } finally {
        super.finalize();
      }
    }

    /**
     * The flag is flipped before nativeDestroy, so every later call skips the block. mHandle is
     * then zeroed, so accessors called after disposal pass 0 to native.
     */
    private void disposeInner() {
      // Calls .compareAndSet(..) to set expected value to true and returns true if it was previously set to false. If it was
      // already set to true then no change occurs and this part is skipped.
      if (mDisposed.compareAndSet(false, true)) {
        // Skips the native call for a wrapper that never received a handle.
        if (getHandle() != 0) {
          nativeDestroy(getHandle());
        }

        mHandle = 0;
      }
    }

    public void dispose() {
        disposeInner();
    }

    public long getHandle() {
      return mHandle;
    }

    /** Creates a copy of the current instance. */
    @Override
    public CoreStop clone() {
        // Wraps the native copy in a separate owner that must be disposed on its own. A zero
        // handle from nativeClone makes this return null.
        return createCoreStopFromHandle(nativeClone(getHandle()));
    }

    /** Gets the Name attribute for this Stop. */
    public String getName() {
        // Native returns the name as UTF-8 bytes, decoded here. A null array gives null, not an
        // empty string.
        byte[] jByteArray = nativeGetName(getHandle());
        return jByteArray != null ? new String(jByteArray, StandardCharsets.UTF_8) : null;
    }

    /** Sets the Name attribute for this Stop.
     *  @param pInput Name attribute for this stop. */
    public void setName(final String pInput) {
        nativeSetName(getHandle(), pInput);
    }

    /** Gets the RouteName attribute for this Stop. */
    public String getRouteName() {
        // Same decoding as getName: UTF-8 bytes, and null stays null.
        byte[] jByteArray = nativeGetRouteName(getHandle());
        return jByteArray != null ? new String(jByteArray, StandardCharsets.UTF_8) : null;
    }

    /** Sets the RouteName attribute for this Stop.
     *  @param pInput Route Name attribute for this stop. */
    public void setRouteName(final String pInput) {
        nativeSetRouteName(getHandle(), pInput);
    }

    /** Gets the StopId attribute for this Stop. */
    public int getStopId() {
        return nativeGetStopId(getHandle());
    }

    /** Sets the StopId attribute for this Stop.
     *  @param pInput StopId attribute for this stop*/
    public void setStopId(final int pInput) {
        nativeSetStopId(getHandle(), pInput);
    }

    /** Gets the StopType attribute for this Stop. */
    public CoreStopType getStopType() {
        // The native int is mapped through CoreStopType.fromValue, so a code not listed in that
        // enum does not become a constant.
        return CoreStopType.fromValue(nativeGetStopType(getHandle()));
    }

    /** Sets the StopType attribute for this Stop.
     *  @param pInput StopType attribute for this stop*/
    public void setStopType(final CoreStopType pInput) {
        // pInput must not be null, because getValue is called on it directly.
        nativeSetStopType(getHandle(), pInput.getValue());
    }

    /** Gets the cumulative cost for the given attribute.*/
    public double getCumulativeCost(final String pInput) {
        // The attribute name is passed to native unchanged. Calling this after dispose sends
        // handle 0.
        return nativeGetCumulativeCost(getHandle(), pInput);
    }

    /** Gets the added cost for the given attribute.*/
    public double getAddedCost(final String pInput) {
        return nativeGetAddedCost(getHandle(), pInput);
    }

    /** Sets the added cost for the given attribute.*/
    public void setAddedCost(final String pInput, final double pCost) {
        nativeSetAddedCost(getHandle(), pInput, pCost);
    }

    /** Gets the violation time.*/
    public double getViolationTime() {
        return nativeGetViolationTime(getHandle());
    }

    /** Gets the arrival time at this Stop.*/
    public CoreDateTime getArrivalTime() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetArrivalTime(getHandle()));
    }

    /** Gets the departure time at this Stop.*/
    public CoreDateTime getDepartureTime() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetDepartureTime(getHandle()));
    }

    /** Gets the wait time at this Stop.*/
    public double getWaitTime() {
        return nativeGetWaitTime(getHandle());
    }

    /** Gets the sequence value of this Stop.*/
    public int getSequence() {
        return nativeGetSequence(getHandle());
    }

    /** Gets the network location for this stop.*/
    public CoreNetworkLocation getNetworkLocation() {
        return CoreNetworkLocation.createCoreNetworkLocationFromHandle(nativeGetNetworkLocation(getHandle()));
    }

    /** Sets the network location for this stop. */
    public void setNetworkLocation(final CoreNetworkLocation pAttachedStreetLocation) {
        // null is sent to native as handle 0.
        nativeSetNetworkLocation(getHandle(), pAttachedStreetLocation != null ? pAttachedStreetLocation.getHandle() : 0);
    }

    /** Gets the start of the time window of this Stop.*/
    public CoreDateTime getTimeWindowStart() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetTimeWindowStart(getHandle()));
    }

    /** Sets the start of the time window of this Stop.
     * @param pTime for time window start*/
    public void setTimeWindowStart(final CoreDateTime pTime) {
       // A null time is sent as handle 0.
       nativeSetTimeWindowStart(getHandle(), pTime != null ? pTime.getHandle() : 0);
    }

    /** Gets the end of the time window of this Stop.*/
    public CoreDateTime getTimeWindowEnd() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetTimeWindowEnd(getHandle()));
    }

    /** Sets the end of the time window of this Stop.
     * @param pEndWindowTime for time window end*/
    public void setTimeWindowEnd(final CoreDateTime pEndWindowTime) {
        // A null time is sent as handle 0.
        nativeSetTimeWindowEnd(getHandle(), pEndWindowTime != null ? pEndWindowTime.getHandle() : 0);
    }

    /** Distance from input location to its network location */
    public double getDistanceToNetworkLocation() {
        return nativeGetDistanceToNetworkLocation(getHandle());
    }

    /** Current bearing of travelling vehicle */
    public double getCurrentBearing() {
        return nativeGetCurrentBearing(getHandle());
    }

    /** Current bearing tolerance of travelling vehicle */
    public double getCurrentBearingTolerance() {
        return nativeGetCurrentBearingTolerance(getHandle());
    }

    /** Gets the navigation latency. */
    public double getNavigationLatency() {
        return nativeGetNavigationLatency(getHandle());
    }

    /** Gets the navigation speed. */
    public double getNavigationSpeed() {
        return nativeGetNavigationSpeed(getHandle());
    }

    /** Sets current bearing of travelling vehicle
     * @param pCurrentHeading of the travelling vehicle*/
    public void setCurrentBearing(final double pCurrentHeading) {
        nativeSetCurrentBearing(getHandle(), pCurrentHeading);
    }

    /** Sets current bearing tolerance of travelling vehicle
     * @param pTolerance of the travelling vehicle*/
    public void setCurrentBearingTolerance(final double pTolerance) {
        nativeSetCurrentBearingTolerance(getHandle(), pTolerance);
    }

    /** Sets the navigation latency
     * @param pLatencySeconds latency*/
    public void setNavigationLatency(final double pLatencySeconds) {
        nativeSetNavigationLatency(getHandle(), pLatencySeconds);
    }

    /** Sets the navigation speed
     * @param pSpeedMetersPerSecond speed*/
    public void setNavigationSpeed(final double pSpeedMetersPerSecond) {
        nativeSetNavigationSpeed(getHandle(), pSpeedMetersPerSecond);
    }

    /** Gets the Point geometry of this Stop. */
    public CorePoint getGeometry() {
        return CorePoint.createCorePointFromHandle(nativeGetGeometry(getHandle()));
    }

    /** Changes the Point geometry of this Stop. */
    public void setGeometry(final CorePoint pInput) {
        // A null point is sent as handle 0.
        nativeSetGeometry(getHandle(), pInput != null ? pInput.getHandle() : 0);
    }

    /** Gets the curb approach of this Stop. */
    public CoreCurbApproach getCurbApproach() {
        return CoreCurbApproach.fromValue(nativeGetCurbApproach(getHandle()));
    }

    /** Sets the curb approach of this Stop. */
    public void setCurbApproach(final CoreCurbApproach pCurbApproach) {
        // pCurbApproach must not be null, because getValue is called on it.
        nativeSetCurbApproach(getHandle(), pCurbApproach.getValue());
    }

    /** Gets the curb approach of this Stop when arriving at the location */
    public CoreCurbApproach getArrivalCurbApproach() {
        return CoreCurbApproach.fromValue(nativeGetArrivalCurbApproach(getHandle()));
    }

    /** Gets the curb approach of this Stop when leaving the location */
    public CoreCurbApproach getDepartureCurbApproach() {
        return CoreCurbApproach.fromValue(nativeGetDepartureCurbApproach(getHandle()));
    }

    /** Gets the arrival time shift. */
    public double getArrivalTimeShift() {
        return nativeGetArrivalTimeShift(getHandle());
    }

    /** Gets the departure time shift. */
    public double getDepartureTimeShift() {
        return nativeGetDepartureTimeShift(getHandle());
    }

    /** Gets the location status of this Stop. */
    public CoreLocationStatus getLocationStatus() {
        return CoreLocationStatus.fromValue(nativeGetLocationStatus(getHandle()));
    }

    /**
     * Public so the static factories can release a handle they replace.
     */
    public static native void nativeDestroy(long handle);
    private static native long nativeClone(long handle);
    private static native long nativeCreateWithPoint(long stopLocation);
    private static native byte[] nativeGetName(long handle);
    private static native void nativeSetName(long handle, String name);
    private static native byte[] nativeGetRouteName(long handle);
    private static native void nativeSetRouteName(long handle, String routeName);
    private static native int nativeGetStopId(long handle);
    private static native void nativeSetStopId(long handle, int stopId);
    private static native int nativeGetStopType(long handle);
    private static native void nativeSetStopType(long handle, int stopType);
    private static native double nativeGetCumulativeCost(long handle, String attributeName);
    private static native double nativeGetAddedCost(long handle, String attributeName);
    private static native void nativeSetAddedCost(long handle, String attributeName, double Value);
    private static native double nativeGetViolationTime(long handle);
    private static native long nativeGetArrivalTime(long handle);
    private static native long nativeGetDepartureTime(long handle);
    private static native double nativeGetWaitTime(long handle);
    private static native int nativeGetSequence(long handle);
    private static native long nativeGetNetworkLocation(long handle);
    private static native void nativeSetNetworkLocation(long handle, long attachedStreetLocation);
    private static native long nativeGetTimeWindowStart(long handle);
    private static native void nativeSetTimeWindowStart(long handle, long pStartTimeWindow);
    private static native long nativeGetTimeWindowEnd(long handle);
    private static native void nativeSetTimeWindowEnd(long handle, long pEndTimeWindow);
    private static native long nativeGetGeometry(long handle);
    private static native void nativeSetGeometry(long handle, long input);
    private static native double nativeGetDistanceToNetworkLocation(long handle);
    private static native double nativeGetCurrentBearing(long handle);
    private static native double nativeGetCurrentBearingTolerance(long handle);
    private static native double nativeGetNavigationLatency(long handle);
    private static native double nativeGetNavigationSpeed(long handle);
    private static native void nativeSetCurrentBearing(long handle, double pCurrentHeading);
    private static native void nativeSetCurrentBearingTolerance(long handle, double pTolerance);
    private static native void nativeSetNavigationLatency(long handle, double pLatencySeconds);
    private static native void nativeSetNavigationSpeed(long handle, double pSpeedMetersPerSecond);
    private static native int nativeGetCurbApproach(long handle);
    private static native void nativeSetCurbApproach(long handle, int pCurbApproach);
    private static native int nativeGetArrivalCurbApproach(long handle);
    private static native int nativeGetDepartureCurbApproach(long handle);
    private static native double nativeGetArrivalTimeShift(long handle);
    private static native double nativeGetDepartureTimeShift(long handle);
    private static native int nativeGetLocationStatus(long handle);
}
