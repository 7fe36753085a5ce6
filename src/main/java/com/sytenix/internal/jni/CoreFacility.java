package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Java wrapper that owns one native facility through mHandle; a handle of 0 means no native
 * instance. Release it with close or dispose; finalize is only a fallback.
 */
public class CoreFacility implements Closeable {
  protected long mHandle;

  protected long mWeakGlobalReferenceHelper;

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  static {
    // Runs during class initialization, so it completes before any native method declared here can
    // be called.
    ArcGISEnvironment.initialize();
  }

  /**
   * Constructs a new CoreFacility at the given point.
   */
  public CoreFacility(CorePoint geometry) {
    // A null geometry is passed to native code as handle 0.
    long geometry_pointer = geometry != null ? geometry.getHandle() : 0;
    mHandle = nativeCreateWithPoint(geometry_pointer);
  }

  /**
   * Leaves mHandle at 0; createCoreFacilityFromHandle uses this and then assigns the handle
   * itself.
   */
  public CoreFacility() {
  }

    /**
     * Access to the handle to the underlying native implementation class.
     * <p>
     *   This is intended to be used internally and will generally not be directly called by the SDK consumer.
     *
     * @return a long representing a native handle to the underlying implementation instance.
     */
    public long getHandle() {
        return mHandle;
    }

    /**
     * Wraps an existing native handle. Returns null if the handle is 0.
     */
    public static CoreFacility createCoreFacilityFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        CoreFacility facility = new CoreFacility();
        // Any handle the fresh wrapper already holds is destroyed before being overwritten, so the
        // wrapper owns exactly the handle passed in.
        if (facility.mHandle != 0) {
            nativeDestroy(facility.mHandle);
        }
        // From here the wrapper owns the handle and destroys it on dispose, close or finalization.
        facility.mHandle = handle;
        return facility;
    }

    /**
     * Returns a copy of this facility backed by a cloned native instance.
     */
    @Override
    public CoreFacility clone()
    {
        // The copy owns its own native handle, so disposing one leaves the other usable. Returns
        // null if nativeClone yields 0.
        return createCoreFacilityFromHandle(nativeClone(mHandle));
    }

    /**
     * Destroys the native instance and sets the handle to 0 so that it is not freed twice.
     */
    public void dispose() {
      disposeInner();
    }

    private void disposeInner() {
      // compareAndSet lets only the first of dispose, close or the finalizer reach nativeDestroy,
      // so the handle is destroyed at most once even when calls race across threads.
      if (mDisposed.compareAndSet(false, true)) {
        disposeInnerInner();
      }
    }

    private void disposeInnerInner() {
      if (mHandle != 0) {
        nativeDestroy(mHandle);
      }
      // After disposal every accessor passes handle 0 to native code.
      mHandle = 0;
    }

    /**
     * This function can be called from a try-with-resources statement. It simply calls dispose.
     */
    @Override
    public void close()
    {
      dispose();
    }

    /**
     * Destroys the native instance if it has not be previously disposed.
     */
    @SuppressWarnings("Java6Specific")
    @Override
    public void finalize() throws Throwable {
      // Exceptions from disposal are printed and swallowed so that super.finalize still runs and
      // nothing escapes the finalizer.
      try
      {
        disposeInner();
      } catch (java.lang.Exception e) {
        System.err.println("Error - exception thrown in finalizer of CoreFacility.\n" + e.getMessage());
        e.printStackTrace();
      } finally {
        super.finalize();
      }
    }

  /**
   * Returns the added cost for the given attribute.
   */
  public double getAddedCost(String attributeName) {
    return nativeGetAddedCost(mHandle, attributeName);
  }

  /**
   * Gets the curb approach of the facility.
   */
  public CoreCurbApproach getCurbApproach() {
    return CoreCurbApproach.fromValue(nativeGetCurbApproach(mHandle));
  }

  /**
   * Gets the current bearing of the facility.
   */
  public double getCurrentBearing() {
    return nativeGetCurrentBearing(mHandle);
  }

  /**
   * Gets the tolerance used with the facility's {@link CoreFacility#getCurrentBearing}.
   */
  public double getCurrentBearingTolerance() {
    return nativeGetCurrentBearingTolerance(mHandle);
  }

  /**
   * Gets the distance from the facility's network location to its point geometry.
   */
  public double getDistanceToNetworkLocation() {
    return nativeGetDistanceToNetworkLocation(mHandle);
  }

  /**
   * Gets the facility id.
   */
  public int getFacilityId() {
    return nativeGetFacilityId(mHandle);
  }

  /**
   * Gets the facility's geometry.
   */
  public CorePoint getGeometry() {
    return CorePoint.createCorePointFromHandle(nativeGetGeometry(mHandle));
  }

  /**
   * Gets the impedance cutoff of the facility.
   */
  public double getImpedanceCutoff() {
    return nativeGetImpedanceCutoff(mHandle);
  }

  /**
   * Gets the location status of the facility.
   */
  public CoreLocationStatus getLocationStatus() {
    return CoreLocationStatus.fromValue(nativeGetLocationStatus(mHandle));
  }

  /**
   * Gets the name of the facility.
   */
  public String getName() {
    // The bytes are decoded as UTF-8; a null array gives a null name, not an empty string.
    byte[] nameBytes = nativeGetName(mHandle);
    if (nameBytes != null) {
      return new String(nameBytes, StandardCharsets.UTF_8);
    }

    return null;
  }

  /**
   * Returns the navigation latency.
   */
  public double getNavigationLatency() {
    return nativeGetNavigationLatency(mHandle);
  }

  /**
   * Returns the navigation speed.
   */
  public double getNavigationSpeed() {
    return nativeGetNavigationSpeed(mHandle);
  }

  /**
   * Returns the facility's network location.
   */
  public CoreNetworkLocation getNetworkLocation() {
    return CoreNetworkLocation.createCoreNetworkLocationFromHandle(nativeGetNetworkLocation(mHandle));
  }

  /**
   * Sets the added cost for the given attribute.
   */
  public void setAddedCost(String attributeName, double addedCost) {
    nativeSetAddedCost(mHandle, attributeName, addedCost);
  }

  /**
   * Sets the curb approach of the facility.
   */
  public void setCurbApproach(CoreCurbApproach value) {
    // Unlike the object setters, a null value is not mapped to 0; value.getValue() throws
    // NullPointerException.
    nativeSetCurbApproach(mHandle, value.getValue());
  }

  /**
   * Sets the current bearing of the facility.
   */
  public void setCurrentBearing(double bearing) {
    nativeSetCurrentBearing(mHandle, bearing);
  }

  /**
   * Sets the tolerance used with the facility's {@link CoreFacility#getCurrentBearing}.
   */
  public void setCurrentBearingTolerance(double tolerance) {
    nativeSetCurrentBearingTolerance(mHandle, tolerance);
  }

  /**
   * Sets the facility id.
   */
  public void setFacilityId(int id) {
    nativeSetFacilityId(mHandle, id);
  }

  /**
   * Sets the impedance cutoff of the facility.
   */
  public void setImpedanceCutoff(double impedanceCutoff) {
    nativeSetImpedanceCutoff(mHandle, impedanceCutoff);
  }

  /**
   * Sets the name of the facility.
   */
  public void setName(String name) {

    nativeSetName(mHandle, name);
  }

  /**
   * Sets the navigation latency.
   */
  public void setNavigationLatency(double value) {
    nativeSetNavigationLatency(mHandle, value);
  }

  /**
   * Sets the navigation speed.
   */
  public void setNavigationSpeed(double value) {
    nativeSetNavigationSpeed(mHandle, value);
  }

  /**
   * Sets the network location of the facility.
   */
  public void setNetworkLocation(CoreNetworkLocation location) {
    // A null location is passed as handle 0.
    long location_pointer = location != null ? location.getHandle() : 0;
    nativeSetNetworkLocation(mHandle, location_pointer);
  }

  // #region Native Methods

  private static native long nativeCreateWithPoint(long point_pointer);
  private static native long nativeClone(long facility_pointer);
  public static native void nativeDestroy(long handle);
  private static native double nativeGetAddedCost(long handle, String attributeName);
  private static native int nativeGetCurbApproach(long handle);
  private static native double nativeGetCurrentBearing(long handle);
  private static native double nativeGetCurrentBearingTolerance(long handle);
  private static native double nativeGetDistanceToNetworkLocation(long handle);
  private static native int nativeGetFacilityId(long handle);
  private static native long nativeGetGeometry(long handle);
  private static native double nativeGetImpedanceCutoff(long handle);
  private static native int nativeGetLocationStatus(long handle);
  private static native byte[] nativeGetName(long handle);
  private static native double nativeGetNavigationLatency(long handle);
  private static native double nativeGetNavigationSpeed(long handle);
  private static native long nativeGetNetworkLocation(long handle);
  private static native void nativeSetAddedCost(long handle, String attributeName, double addedCost);
  private static native void nativeSetCurbApproach(long handle, int value);
  private static native void nativeSetCurrentBearing(long handle, double bearing);
  private static native void nativeSetCurrentBearingTolerance(long handle, double tolerance);
  private static native void nativeSetFacilityId(long handle, int id);
  private static native void nativeSetImpedanceCutoff(long handle, double impedanceCutoff);
  private static native void nativeSetName(long handle, String name);
  private static native void nativeSetNavigationLatency(long handle, double value);
  private static native void nativeSetNavigationSpeed(long handle, double value);
  private static native void nativeSetNetworkLocation(long handle, long location_pointer);

}
