/*
 * Wraps one native set of closest-facility solve parameters: each getter and setter passes mHandle
 * to a static native method. On the way, enums are converted through fromValue and getValue,
 * object arguments are reduced to their handles (null becomes 0), and native text is decoded from
 * UTF-8 bytes. Outside code can get instances only from
 * createCoreClosestFacilityParametersFromHandle, which wraps a raw handle, or from clone, which
 * wraps a native copy. Facilities, incidents and the three barrier kinds can each be supplied
 * either as a vector or as a feature table with query parameters, and each can be cleared.
 * disposeInner, reached from close, dispose or finalize, frees the native object and does its work
 * only once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;
import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Owns one native handle of the parameters of a closest facility solve: the facilities, incidents,
 * barriers, travel mode and what the result returns. Released once by close, dispose or the finalizer.
 */
public class CoreClosestFacilityParameters implements Closeable {

  static {
    // Runs at class load, before any static native method of this class can be called.
    ArcGISEnvironment.initialize();
  }

  /**
   * Guards disposeInner, so the native object is destroyed only once even if dispose and the
   * finalizer both run.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Owned native pointer. It is zero on a fresh object until the factory sets it, and zero again
   * after disposeInner.
   */
  protected long mHandle;

  protected long mWeakGlobalReferenceHelper;

  /**
   * Private, so outside code must obtain instances through the factory or clone.
   */
  private CoreClosestFacilityParameters() {}

  /**
   * Wraps the handle without checking its native type and takes ownership of it. A zero handle
   * gives null.
   */
  public static CoreClosestFacilityParameters createCoreClosestFacilityParametersFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }
    CoreClosestFacilityParameters object = new CoreClosestFacilityParameters();
    if (object.mHandle != 0) {
      nativeDestroy(object.mHandle);
    }
    // From here on, disposing this wrapper calls nativeDestroy on this same handle, so the caller
    // should not free the handle separately.
    object.mHandle = handle;
    return object;
  }

  public CoreClosestFacilityParameters clone() {
    // The clone is a separate wrapper with its own handle, and each of the two objects needs its
    // own close. A zero from nativeClone gives null.
    return CoreClosestFacilityParameters.createCoreClosestFacilityParametersFromHandle(nativeClone(getHandle()));
  }

  public CoreUnitSystem getDirectionsDistanceUnits() {
    return CoreUnitSystem.fromValue(nativeGetDirectionsDistanceUnits(getHandle()));
  }

  public void setDirectionsDistanceUnits(CoreUnitSystem directionsDistanceUnits) {
    // directionsDistanceUnits must not be null: calling getValue on null throws
    // NullPointerException before the native call. The same rule holds for every enum setter in
    // this class.
    nativeSetDirectionsDistanceUnits(getHandle(), directionsDistanceUnits.getValue());
  }

  public String getDirectionsLanguage() {
    // Native text arrives as UTF-8 bytes. A null array gives a null String.
    byte[] bytes = nativeGetDirectionsLanguage(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public void setDirectionsLanguage(String directionsLanguage) {
    // Text goes to native as a Java String; only the return path uses UTF-8 bytes.
    nativeSetDirectionsLanguage(getHandle(), directionsLanguage);
  }

  public CoreDirectionsStyle getDirectionsStyle() {
    return CoreDirectionsStyle.fromValue(nativeGetDirectionsStyle(getHandle()));
  }

  public void setDirectionsStyle(CoreDirectionsStyle directionsStyle) {
    nativeSetDirectionsStyle(getHandle(), directionsStyle.getValue());
  }

  public CoreSpatialReference getOutputSpatialReference() {
    return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetOutputSpatialReference(getHandle()));
  }

  public void setOutputSpatialReference(CoreSpatialReference outputSpatialReference) {
    // Null is sent as handle 0. Only the handle crosses to native, and the wrapper passed in is
    // not stored in this object, the same as for every other object-valued setter here.
    nativeSetOutputSpatialReference(getHandle(), outputSpatialReference != null ? outputSpatialReference.getHandle() : 0);
  }

  public boolean getReturnDirections() {
    return nativeGetReturnDirections(getHandle());
  }

  public void setReturnDirections(boolean returnDirections) {
    nativeSetReturnDirections(getHandle(), returnDirections);
  }

  public boolean getReturnPointBarriers() {
    return nativeGetReturnPointBarriers(getHandle());
  }

  public void setReturnPointBarriers(boolean returnPointBarriers) {
    nativeSetReturnPointBarriers(getHandle(), returnPointBarriers);
  }

  public boolean getReturnPolygonBarriers() {
    return nativeGetReturnPolygonBarriers(getHandle());
  }

  public void setReturnPolygonBarriers(boolean returnPolygonBarriers) {
    nativeSetReturnPolygonBarriers(getHandle(), returnPolygonBarriers);
  }

  public boolean getReturnPolylineBarriers() {
    return nativeGetReturnPolylineBarriers(getHandle());
  }

  public void setReturnPolylineBarriers(boolean returnPolylineBarriers) {
    nativeSetReturnPolylineBarriers(getHandle(), returnPolylineBarriers);
  }

  public boolean getReturnRoutes() {
    return nativeGetReturnRoutes(getHandle());
  }

  public void setReturnRoutes(boolean returnRoutes) {
    nativeSetReturnRoutes(getHandle(), returnRoutes);
  }

  public CoreRouteShapeType getRouteShapeType() {
    return CoreRouteShapeType.fromValue(nativeGetRouteShapeType(getHandle()));
  }

  public void setRouteShapeType(CoreRouteShapeType routeShapeType) {
    nativeSetRouteShapeType(getHandle(), routeShapeType.getValue());
  }

  public CoreDateTime getStartTime() {
    return CoreDateTime.createCoreDateTimeFromHandle(nativeGetStartTime(getHandle()));
  }

  public void setStartTime(CoreDateTime startTime) {
    // The start time is passed as a CoreDateTime handle, with null sent as 0, and pairs with the
    // CoreStartTimeUsage enum set by setStartTimeUsage.
    nativeSetStartTime(getHandle(), startTime != null ? startTime.getHandle() : 0);
  }

  public CoreTravelMode getTravelMode() {
    return CoreTravelMode.createCoreTravelModeFromHandle(nativeGetTravelMode(getHandle()));
  }

  public void setTravelMode(CoreTravelMode travelMode) {
    nativeSetTravelMode(getHandle(), travelMode != null ? travelMode.getHandle() : 0);
  }

  /**
   * This class has no matching setter; the names are only exposed through the returned vector
   * wrapper.
   */
  public CoreVector getAccumulateAttributeNames() {
    return CoreVector.createCoreVectorFromHandle(nativeGetAccumulateAttributeNames(getHandle()));
  }

  public String getSearchWhereClause(String sourceName) {
    // The where clause is looked up per source name. sourceName goes to native exactly as given,
    // including null.
    byte[] bytes = nativeGetSearchWhereClause(getHandle(), sourceName);
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public void setSearchWhereClause(String sourceName, String searchWhereClause) {
    // Both strings are passed straight to native without any conversion or null check here.
    nativeSetSearchWhereClause(getHandle(), sourceName, searchWhereClause);
  }

  /**
   * Each barrier kind (point, polygon, polyline) has its own clear method and its own pair of
   * setters below.
   */
  public void clearPointBarriers() {
    nativeClearPointBarriers(getHandle());
  }

  public void clearPolygonBarriers() {
    nativeClearPolygonBarriers(getHandle());
  }

  public void clearPolylineBarriers() {
    nativeClearPolylineBarriers(getHandle());
  }

  public double getDefaultImpedanceCutoff() {
    return nativeGetDefaultImpedanceCutoff(getHandle());
  }

  public void setDefaultImpedanceCutoff(double defaultImpedanceCutoff) {
    nativeSetDefaultImpedanceCutoff(getHandle(), defaultImpedanceCutoff);
  }

  public int getDefaultTargetFacilityCount() {
    return nativeGetDefaultTargetFacilityCount(getHandle());
  }

  public void setDefaultTargetFacilityCount(int defaultTargetFacilityCount) {
    // The count is passed to native as given; no range check is made on the Java side.
    nativeSetDefaultTargetFacilityCount(getHandle(), defaultTargetFacilityCount);
  }

  public CoreStartTimeUsage getStartTimeUsage() {
    return CoreStartTimeUsage.fromValue(nativeGetStartTimeUsage(getHandle()));
  }

  public void setStartTimeUsage(CoreStartTimeUsage startTimeUsage) {
    nativeSetStartTimeUsage(getHandle(), startTimeUsage.getValue());
  }

  public CoreTravelDirection getTravelDirection() {
    return CoreTravelDirection.fromValue(nativeGetTravelDirection(getHandle()));
  }

  public void setTravelDirection(CoreTravelDirection travelDirection) {
    nativeSetTravelDirection(getHandle(), travelDirection.getValue());
  }

  /**
   * Facilities and incidents are cleared separately from each other and from the barriers.
   */
  public void clearFacilities() {
    nativeClearFacilities(getHandle());
  }

  public void clearIncidents() {
    nativeClearIncidents(getHandle());
  }

  public void setFacilities(CoreVector facilities) {
    // This vector form and the feature-table form below are the two ways to supply facilities.
    // Both send only handles, with null as 0.
    nativeSetFacilities(getHandle(), facilities != null ? facilities.getHandle() : 0);
  }

  public void setFacilitiesWithFeatureTable(CoreArcGISFeatureTable featureTable, CoreQueryParameters queryParameters) {
    // featureTable and queryParameters are converted independently. For example, a real table with
    // null parameters sends the table's handle and 0.
    nativeSetFacilitiesWithFeatureTable(getHandle(), featureTable != null ? featureTable.getHandle() : 0, queryParameters != null ? queryParameters.getHandle() : 0);
  }

  public void setIncidents(CoreVector incidents) {
    // Incidents follow the same vector-or-feature-table pattern as facilities.
    nativeSetIncidents(getHandle(), incidents != null ? incidents.getHandle() : 0);
  }

  public void setIncidentsWithFeatureTable(CoreArcGISFeatureTable featureTable, CoreQueryParameters queryParameters) {
    nativeSetIncidentsWithFeatureTable(getHandle(), featureTable != null ? featureTable.getHandle() : 0, queryParameters != null ? queryParameters.getHandle() : 0);
  }

  public void setPointBarriers(CoreVector pointBarriers) {
    // Each barrier kind again has both a vector setter and a feature-table setter.
    nativeSetPointBarriers(getHandle(), pointBarriers != null ? pointBarriers.getHandle() : 0);
  }

  public void setPointBarriersWithFeatureTable(CoreArcGISFeatureTable featureTable, CoreQueryParameters queryParameters) {
    nativeSetPointBarriersWithFeatureTable(getHandle(), featureTable != null ? featureTable.getHandle() : 0, queryParameters != null ? queryParameters.getHandle() : 0);
  }

  public void setPolygonBarriers(CoreVector polygonBarriers) {
    nativeSetPolygonBarriers(getHandle(), polygonBarriers != null ? polygonBarriers.getHandle() : 0);
  }

  public void setPolygonBarriersWithFeatureTable(CoreArcGISFeatureTable featureTable, CoreQueryParameters queryParameters) {
    nativeSetPolygonBarriersWithFeatureTable(getHandle(), featureTable != null ? featureTable.getHandle() : 0, queryParameters != null ? queryParameters.getHandle() : 0);
  }

  public void setPolylineBarriers(CoreVector polylineBarriers) {
    nativeSetPolylineBarriers(getHandle(), polylineBarriers != null ? polylineBarriers.getHandle() : 0);
  }

  public void setPolylineBarriersWithFeatureTable(CoreArcGISFeatureTable featureTable, CoreQueryParameters queryParameters) {
    nativeSetPolylineBarriersWithFeatureTable(getHandle(), featureTable != null ? featureTable.getHandle() : 0, queryParameters != null ? queryParameters.getHandle() : 0);
  }

  /**
   * Returns the internal handle for a CoreClosestFacilityParameters JNI object.
   * @return the handle
   */
  public long getHandle() {
    // Returns zero after dispose, so later native calls through this wrapper receive 0.
    return mHandle;
  }

  @Override
  public void close() {
    // close delegates to dispose, which lets try-with-resources free the native object.
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  @Override
  public void finalize() throws Throwable {
    try {
      // After an explicit close this does nothing, because mDisposed is already true.
      disposeInner();
    } catch (Exception e) {
      // The exception is printed rather than rethrown. The finally block still calls
      // super.finalize.
      System.err.println("Error - exception thrown in finalizer of CoreClosestFacilityParameters.\n" + e.getMessage());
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
    // Only the first caller to flip the flag reaches the frees below; later calls return without
    // doing anything.
    if (mDisposed.compareAndSet(false, true)) {
      if (mWeakGlobalReferenceHelper != 0) {
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }
      if (mHandle != 0) {
        // Skipped when the handle is already zero, so nativeDestroy is never called with 0 from
        // here.
        nativeDestroy(mHandle);
      }
      // Set outside the if, so getHandle reads zero from here on.
      mHandle = 0;
    }
  }

  /**
   * All native methods are static and take the raw handle as their first argument.
   */
  private static native void nativeClearFacilities(long handle);
  private static native void nativeClearIncidents(long handle);
  private static native void nativeClearPointBarriers(long handle);
  private static native void nativeClearPolygonBarriers(long handle);
  private static native void nativeClearPolylineBarriers(long handle);
  private static native long nativeClone(long handle);
  /**
   * nativeDestroy is the only public native method here, so code outside this class can free a
   * handle of this type directly.
   */
  public static native void nativeDestroy(long handle);
  private static native long nativeGetAccumulateAttributeNames(long handle);
  private static native double nativeGetDefaultImpedanceCutoff(long handle);
  private static native int nativeGetDefaultTargetFacilityCount(long handle);
  private static native int nativeGetDirectionsDistanceUnits(long handle);
  private static native byte[] nativeGetDirectionsLanguage(long handle);
  private static native int nativeGetDirectionsStyle(long handle);
  private static native long nativeGetOutputSpatialReference(long handle);
  private static native boolean nativeGetReturnDirections(long handle);
  private static native boolean nativeGetReturnPointBarriers(long handle);
  private static native boolean nativeGetReturnPolygonBarriers(long handle);
  private static native boolean nativeGetReturnPolylineBarriers(long handle);
  private static native boolean nativeGetReturnRoutes(long handle);
  private static native int nativeGetRouteShapeType(long handle);
  private static native byte[] nativeGetSearchWhereClause(long handle, String sourceName);
  private static native long nativeGetStartTime(long handle);
  private static native int nativeGetStartTimeUsage(long handle);
  private static native int nativeGetTravelDirection(long handle);
  private static native long nativeGetTravelMode(long handle);
  private static native void nativeSetDefaultImpedanceCutoff(long handle, double defaultImpedanceCutoff);
  private static native void nativeSetDefaultTargetFacilityCount(long handle, int defaultTargetFacilityCount);
  private static native void nativeSetDirectionsDistanceUnits(long handle, int directionsDistanceUnits);
  private static native void nativeSetDirectionsLanguage(long handle, String directionsLanguage);
  private static native void nativeSetDirectionsStyle(long handle, int directionsStyle);
  private static native void nativeSetFacilities(long handle, long facilities);
  private static native void nativeSetFacilitiesWithFeatureTable(long handle, long featureTable, long queryParameters);
  private static native void nativeSetIncidents(long handle, long incidents);
  private static native void nativeSetIncidentsWithFeatureTable(long handle, long featureTable, long queryParameters);
  private static native void nativeSetOutputSpatialReference(long handle, long outputSpatialReference);
  private static native void nativeSetPointBarriers(long handle, long pointBarriers);
  private static native void nativeSetPointBarriersWithFeatureTable(long handle, long featureTable, long queryParameters);
  private static native void nativeSetPolygonBarriers(long handle, long polygonBarriers);
  private static native void nativeSetPolygonBarriersWithFeatureTable(long handle, long featureTable, long queryParameters);
  private static native void nativeSetPolylineBarriers(long handle, long polylineBarriers);
  private static native void nativeSetPolylineBarriersWithFeatureTable(long handle, long featureTable, long queryParameters);
  private static native void nativeSetReturnDirections(long handle, boolean returnDirections);
  private static native void nativeSetReturnPointBarriers(long handle, boolean returnPointBarriers);
  private static native void nativeSetReturnPolygonBarriers(long handle, boolean returnPolygonBarriers);
  private static native void nativeSetReturnPolylineBarriers(long handle, boolean returnPolylineBarriers);
  private static native void nativeSetReturnRoutes(long handle, boolean returnRoutes);
  private static native void nativeSetRouteShapeType(long handle, int routeShapeType);
  private static native void nativeSetSearchWhereClause(long handle, String sourceName, String searchWhereClause);
  private static native void nativeSetStartTime(long handle, long startTime);
  private static native void nativeSetStartTimeUsage(long handle, int startTimeUsage);
  private static native void nativeSetTravelDirection(long handle, int travelDirection);
  private static native void nativeSetTravelMode(long handle, long travelMode);
}
