/*
 * Java wrapper for a native incident object that holds a point geometry, a network location and
 * per-incident settings such as curb approach, bearing, impedance cutoff, added costs and target
 * facility count. Every accessor passes mHandle to a static native method. Enums cross as ints
 * through fromValue and getValue, objects cross as handles wrapped by their create...FromHandle
 * factories, and the name comes back as bytes. close, dispose and finalize all destroy the native
 * object at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreIncident implements java.io.Closeable {
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  static private native long nativeClone(long handle);
  static private native long nativeCreateWithPoint(long point);
  static public native void nativeDestroy(long nativeHandle);
  static private native double nativeGetAddedCost(long handle, String costAttributeName);
  static private native int nativeGetCurbApproach(long handle);
  static private native double nativeGetCurrentBearing(long handle);
  static private native double nativeGetCurrentBearingTolerance(long handle);
  static private native double nativeGetDistanceToNetworkLocation(long handle);
  static private native long nativeGetGeometry(long handle);
  static private native double nativeGetImpedanceCutoff(long handle);
  static private native int nativeGetIncidentId(long handle);
  static private native int nativeGetLocationStatus(long handle);
  static private native byte[] nativeGetName(long handle);
  static private native double nativeGetNavigationLatency(long handle);
  static private native double nativeGetNavigationSpeed(long handle);
  static private native long nativeGetNetworkLocation(long handle);
  static private native int nativeGetTargetFacilityCount(long handle);
  static private native void nativeSetAddedCost(long handle, String costAttributeName, double addedCost);
  static private native void nativeSetCurbApproach(long handle, int curbApproach);
  static private native void nativeSetCurrentBearing(long handle, double bearing);
  static private native void nativeSetCurrentBearingTolerance(long handle, double bearingTolerance);
  static private native void nativeSetImpedanceCutoff(long handle, double impedanceCutoff);
  static private native void nativeSetIncidentId(long handle, int incidentId);
  static private native void nativeSetName(long handle, String name);
  static private native void nativeSetNavigationLatency(long handle, double navigationLatency);
  static private native void nativeSetNavigationSpeed(long handle, double navigationSpeed);
  static private native void nativeSetNetworkLocation(long handle, long networkLocation);
  static private native void nativeSetTargetFacilityCount(long handle, int targetFacilityCount);
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  /**
   * Adopts an existing native incident handle, returning null for 0; the wrapper then owns the
   * handle.
   */
  static public CoreIncident createCoreIncidentFromHandle(long nativeHandle) {
    if (nativeHandle != 0) {
      CoreIncident instance = new CoreIncident();
      long oldHandle = instance.mHandle;
      if (oldHandle != 0) {
        CoreIncident.nativeDestroy(oldHandle);
      }
      instance.mHandle = nativeHandle;
      return instance;
    } else {
      return null;
    }
  }
  static {
    // Runs at class initialization, before any static native method of this class is first called.
    ArcGISEnvironment.initialize();
  }
  private void disposeInner() {
    // compareAndSet limits the native destroy to one call across dispose and finalize, and mHandle
    // is zeroed so later calls pass 0.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        CoreIncident.nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }
  public CoreIncident clone() {
    // Wraps the handle from nativeClone in a new CoreIncident with its own lifetime, or returns
    // null if that handle is 0.
    return createCoreIncidentFromHandle(CoreIncident.nativeClone(getHandle()));
  }
  public void close() {
    // Delegating to dispose lets try-with-resources release the native incident.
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
      System.err.println("Error - exception thrown in finalizer of CoreIncident.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }
  /**
   * Added costs are keyed by cost attribute name, and the name is passed to native code unchanged.
   */
  public double getAddedCost(String costAttributeName) {
    return CoreIncident.nativeGetAddedCost(getHandle(), costAttributeName);
  }
  public CoreCurbApproach getCurbApproach() {
    // The native int is mapped back to the enum through fromValue; setCurbApproach sends getValue,
    // so the two use the same numbering.
    return CoreCurbApproach.fromValue(CoreIncident.nativeGetCurbApproach(getHandle()));
  }
  public double getCurrentBearing() {
    return CoreIncident.nativeGetCurrentBearing(getHandle());
  }
  public double getCurrentBearingTolerance() {
    return CoreIncident.nativeGetCurrentBearingTolerance(getHandle());
  }
  public double getDistanceToNetworkLocation() {
    return CoreIncident.nativeGetDistanceToNetworkLocation(getHandle());
  }
  public CorePoint getGeometry() {
    // The geometry comes back as a new CorePoint wrapper, or null when native code returns handle
    // 0.
    return CorePoint.createCorePointFromHandle(CoreIncident.nativeGetGeometry(getHandle()));
  }
  public long getHandle() {
    return mHandle;
  }
  public double getImpedanceCutoff() {
    return CoreIncident.nativeGetImpedanceCutoff(getHandle());
  }
  public int getIncidentId() {
    return CoreIncident.nativeGetIncidentId(getHandle());
  }
  public CoreLocationStatus getLocationStatus() {
    return CoreLocationStatus.fromValue(CoreIncident.nativeGetLocationStatus(getHandle()));
  }
  public String getName() {
    // The name arrives as a byte array and is decoded as UTF-8; a null array gives a null name,
    // not an empty string.
    byte[] namePayload = CoreIncident.nativeGetName(getHandle());
    if (namePayload != null) {
      return new String(namePayload, StandardCharsets.UTF_8);
    } else {
      return null;
    }
  }
  public double getNavigationLatency() {
    return CoreIncident.nativeGetNavigationLatency(getHandle());
  }
  public double getNavigationSpeed() {
    return CoreIncident.nativeGetNavigationSpeed(getHandle());
  }
  public CoreNetworkLocation getNetworkLocation() {
    return CoreNetworkLocation.createCoreNetworkLocationFromHandle(CoreIncident.nativeGetNetworkLocation(getHandle()));
  }
  public int getTargetFacilityCount() {
    return CoreIncident.nativeGetTargetFacilityCount(getHandle());
  }
  public void setAddedCost(String costAttributeName, double addedCost) {
    CoreIncident.nativeSetAddedCost(getHandle(), costAttributeName, addedCost);
  }
  public void setCurbApproach(CoreCurbApproach curbApproach) {
    // curbApproach must be non-null, since only its int value is sent.
    CoreIncident.nativeSetCurbApproach(getHandle(), curbApproach.getValue());
  }
  public void setCurrentBearing(double currentBearing) {
    CoreIncident.nativeSetCurrentBearing(getHandle(), currentBearing);
  }
  public void setCurrentBearingTolerance(double currentBearingTolerance) {
    CoreIncident.nativeSetCurrentBearingTolerance(getHandle(), currentBearingTolerance);
  }
  public void setImpedanceCutoff(double impedanceCutoff) {
    CoreIncident.nativeSetImpedanceCutoff(getHandle(), impedanceCutoff);
  }
  public void setIncidentId(int incidentId) {
    CoreIncident.nativeSetIncidentId(getHandle(), incidentId);
  }
  public void setName(String name) {
    // The String is passed directly to native code, whereas getName receives bytes and decodes
    // them.
    CoreIncident.nativeSetName(getHandle(), name);
  }
  public void setNavigationLatency(double navigationLatency) {
    CoreIncident.nativeSetNavigationLatency(getHandle(), navigationLatency);
  }
  public void setNavigationSpeed(double navigationSpeed) {
    CoreIncident.nativeSetNavigationSpeed(getHandle(), navigationSpeed);
  }
  public void setNetworkLocation(CoreNetworkLocation networkLocation) {
    // A null network location is sent as handle 0.
    CoreIncident.nativeSetNetworkLocation(getHandle(), networkLocation != null ? networkLocation.getHandle() : 0);
  }
  public void setTargetFacilityCount(int targetFacilityCount) {
    CoreIncident.nativeSetTargetFacilityCount(getHandle(), targetFacilityCount);
  }
  public CoreIncident(CorePoint point) {
    long tempHandle = 0;
    // A null point is sent as handle 0, and the created native incident becomes this wrapper's
    // mHandle.
    tempHandle = CoreIncident.nativeCreateWithPoint(point != null ? point.getHandle() : 0);
    mHandle = tempHandle;
  }
  public CoreIncident() {
  }
}
