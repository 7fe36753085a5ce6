/*
 * Holds the inputs of a native route solve behind one handle, which this wrapper either creates
 * with nativeCreate or adopts in createCoreRouteParametersFromHandle. Every accessor passes
 * getHandle to a static native method: enums cross as ints through getValue and fromValue, strings
 * go out as Java Strings and come back as UTF-8 bytes, and object arguments go out as their
 * handles, with null sent as 0. Stops and the three barrier kinds can be set from a vector or from
 * a feature table with a query, or cleared. Release happens once through disposeInner, after which
 * getHandle returns 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;
import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Owns one native handle of the parameters of a route solve: the stops, barriers, travel mode and
 * what the result returns. Released once by close, dispose or the finalizer.
 */
public class CoreRouteParameters implements Closeable {

  static {
    // Runs when the class is initialized, so before the constructor or any native method of this
    // class.
    ArcGISEnvironment.initialize();
  }

  /**
   * Flipped once by disposeInner with compareAndSet, so close, dispose and the finalizer free the
   * native object at most once between them.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Set by the constructor, replaced by the factory, and reset to 0 on disposal.
   */
  protected long mHandle;

  /**
   * A nonzero value is released through JniHelper before the native object in disposeInner.
   */
  protected long mWeakGlobalReferenceHelper;

  /**
   * Wraps the handle without checking its native type and takes ownership of it. A zero handle
   * gives null.
   */
  public static CoreRouteParameters createCoreRouteParametersFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }
    // The public constructor calls nativeCreate, so the new object already holds a fresh native
    // handle at this point.
    CoreRouteParameters object = new CoreRouteParameters();
    // That fresh handle is destroyed here before mHandle is overwritten, so it is not left without
    // an owner.
    if (object.mHandle != 0) {
      nativeDestroy(object.mHandle);
    }
    object.mHandle = handle;
    return object;
  }

  public CoreRouteParameters() {
    // Allocates the native parameters; this wrapper owns the handle and frees it on close, dispose
    // or finalization.
    mHandle = nativeCreate();
  }

  public CoreRouteParameters clone() {
    // A zero from nativeClone gives null; otherwise a new wrapper adopts the handle and frees it
    // separately from this one, after the factory's pass through the public constructor has
    // created and destroyed one extra native object.
    return CoreRouteParameters.createCoreRouteParametersFromHandle(nativeClone(getHandle()));
  }

  public CoreUnitSystem getDirectionsDistanceUnits() {
    // fromValue maps the native int back to a CoreUnitSystem.
    return CoreUnitSystem.fromValue(nativeGetDirectionsDistanceUnits(getHandle()));
  }

  public void setDirectionsDistanceUnits(CoreUnitSystem directionsDistanceUnits) {
    // A null argument throws NullPointerException at getValue before reaching native code; the
    // same holds for setDirectionsStyle and setRouteShapeType.
    nativeSetDirectionsDistanceUnits(getHandle(), directionsDistanceUnits.getValue());
  }

  public String getDirectionsLanguage() {
    // Null bytes give a null String; other bytes are decoded as UTF-8.
    byte[] bytes = nativeGetDirectionsLanguage(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public void setDirectionsLanguage(String directionsLanguage) {
    // The String goes to native code unconverted; only the getter decodes bytes.
    nativeSetDirectionsLanguage(getHandle(), directionsLanguage);
  }

  public CoreDirectionsStyle getDirectionsStyle() {
    return CoreDirectionsStyle.fromValue(nativeGetDirectionsStyle(getHandle()));
  }

  public void setDirectionsStyle(CoreDirectionsStyle directionsStyle) {
    nativeSetDirectionsStyle(getHandle(), directionsStyle.getValue());
  }

  public CoreSpatialReference getOutputSpatialReference() {
    // Each call wraps the returned handle in a new CoreSpatialReference object.
    return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetOutputSpatialReference(getHandle()));
  }

  public void setOutputSpatialReference(CoreSpatialReference outputSpatialReference) {
    nativeSetOutputSpatialReference(getHandle(), outputSpatialReference != null ? outputSpatialReference.getHandle() : 0);
  }

  /**
   * Each return flag below maps to its own native boolean getter and setter; no flag is checked
   * against another in this class.
   */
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
    // A null start time is sent as handle 0, the convention every object-taking setter in this
    // class follows.
    nativeSetStartTime(getHandle(), startTime != null ? startTime.getHandle() : 0);
  }

  public CoreTravelMode getTravelMode() {
    // Wraps the returned handle in a new CoreTravelMode on each call.
    return CoreTravelMode.createCoreTravelModeFromHandle(nativeGetTravelMode(getHandle()));
  }

  public void setTravelMode(CoreTravelMode travelMode) {
    nativeSetTravelMode(getHandle(), travelMode != null ? travelMode.getHandle() : 0);
  }

  public CoreVector getAccumulateAttributeNames() {
    return CoreVector.createCoreVectorFromHandle(nativeGetAccumulateAttributeNames(getHandle()));
  }

  public String getSearchWhereClause(String sourceName) {
    // Looks up the clause by sourceName, the same key setSearchWhereClause takes; null bytes give
    // null, other bytes are decoded as UTF-8.
    byte[] bytes = nativeGetSearchWhereClause(getHandle(), sourceName);
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public void setSearchWhereClause(String sourceName, String searchWhereClause) {
    // Both Strings pass to native code as they are; a null is not replaced here.
    nativeSetSearchWhereClause(getHandle(), sourceName, searchWhereClause);
  }

  public void clearPointBarriers() {
    // Clearing uses its own native call rather than passing an empty vector to setPointBarriers.
    nativeClearPointBarriers(getHandle());
  }

  public void clearPolygonBarriers() {
    nativeClearPolygonBarriers(getHandle());
  }

  public void clearPolylineBarriers() {
    nativeClearPolylineBarriers(getHandle());
  }

  public boolean getFindBestSequence() {
    return nativeGetFindBestSequence(getHandle());
  }

  public void setFindBestSequence(boolean findBestSequence) {
    // Stored as a plain boolean; the preserve-first and preserve-last flags are separate calls
    // with no order enforced here.
    nativeSetFindBestSequence(getHandle(), findBestSequence);
  }

  public boolean getPreserveFirstStop() {
    return nativeGetPreserveFirstStop(getHandle());
  }

  public void setPreserveFirstStop(boolean preserveFirstStop) {
    nativeSetPreserveFirstStop(getHandle(), preserveFirstStop);
  }

  public boolean getPreserveLastStop() {
    return nativeGetPreserveLastStop(getHandle());
  }

  public void setPreserveLastStop(boolean preserveLastStop) {
    nativeSetPreserveLastStop(getHandle(), preserveLastStop);
  }

  public boolean getReturnStops() {
    return nativeGetReturnStops(getHandle());
  }

  public void setReturnStops(boolean returnStops) {
    nativeSetReturnStops(getHandle(), returnStops);
  }

  public void clearStops() {
    // Clears stops with a dedicated native call, whereas setStops with null sends handle 0.
    nativeClearStops(getHandle());
  }

  public void setStops(CoreVector stops) {
    // Only the vector's handle crosses to native code; its elements are not walked on the Java
    // side.
    nativeSetStops(getHandle(), stops != null ? stops.getHandle() : 0);
  }

  public void setStopsWithFeatureTable(CoreArcGISFeatureTable featureTable, CoreQueryParameters queryParameters) {
    // Each of the two arguments is checked for null on its own and sent as its handle or 0.
    nativeSetStopsWithFeatureTable(getHandle(), featureTable != null ? featureTable.getHandle() : 0, queryParameters != null ? queryParameters.getHandle() : 0);
  }

  public void setPointBarriers(CoreVector pointBarriers) {
    // Same handle-or-0 rule as setStops; the polygon and polyline setters below follow it too.
    nativeSetPointBarriers(getHandle(), pointBarriers != null ? pointBarriers.getHandle() : 0);
  }

  public void setPointBarriersWithFeatureTable(CoreArcGISFeatureTable featureTable, CoreQueryParameters queryParameters) {
    // Same pairing of table and query handles as setStopsWithFeatureTable.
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
   * Returns the internal handle for a CoreRouteParameters JNI object.
   * @return the handle
   */
  public long getHandle() {
    // Returns 0 once disposed, and every accessor here passes that 0 on to native code.
    return mHandle;
  }

  @Override
  public void close() {
    // Lets try-with-resources release the native parameters by delegating to dispose.
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  @Override
  public void finalize() throws Throwable {
    try {
      // Exceptions from the release are printed, not thrown, so super.finalize in the finally
      // block still runs.
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreRouteParameters.\n" + e.getMessage());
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
    // Only the first call that flips mDisposed frees anything; later calls from close, dispose or
    // the finalizer do nothing.
    if (mDisposed.compareAndSet(false, true)) {
      if (mWeakGlobalReferenceHelper != 0) {
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }
      // The zero check skips nativeDestroy when the wrapper holds no handle.
      if (mHandle != 0) {
        nativeDestroy(mHandle);
      }
      // Resetting to 0 makes getHandle report the released state.
      mHandle = 0;
    }
  }

  private static native void nativeClearPointBarriers(long handle);
  private static native void nativeClearPolygonBarriers(long handle);
  private static native void nativeClearPolylineBarriers(long handle);
  private static native void nativeClearStops(long handle);
  private static native long nativeClone(long handle);
  private static native long nativeCreate();
  /**
   * Public, unlike the other natives here, so code outside this class can destroy a handle of this
   * type.
   */
  public static native void nativeDestroy(long handle);
  private static native long nativeGetAccumulateAttributeNames(long handle);
  private static native int nativeGetDirectionsDistanceUnits(long handle);
  private static native byte[] nativeGetDirectionsLanguage(long handle);
  private static native int nativeGetDirectionsStyle(long handle);
  private static native boolean nativeGetFindBestSequence(long handle);
  private static native long nativeGetOutputSpatialReference(long handle);
  private static native boolean nativeGetPreserveFirstStop(long handle);
  private static native boolean nativeGetPreserveLastStop(long handle);
  private static native boolean nativeGetReturnDirections(long handle);
  private static native boolean nativeGetReturnPointBarriers(long handle);
  private static native boolean nativeGetReturnPolygonBarriers(long handle);
  private static native boolean nativeGetReturnPolylineBarriers(long handle);
  private static native boolean nativeGetReturnRoutes(long handle);
  private static native boolean nativeGetReturnStops(long handle);
  private static native int nativeGetRouteShapeType(long handle);
  private static native byte[] nativeGetSearchWhereClause(long handle, String sourceName);
  private static native long nativeGetStartTime(long handle);
  private static native long nativeGetTravelMode(long handle);
  private static native void nativeSetDirectionsDistanceUnits(long handle, int directionsDistanceUnits);
  private static native void nativeSetDirectionsLanguage(long handle, String directionsLanguage);
  private static native void nativeSetDirectionsStyle(long handle, int directionsStyle);
  private static native void nativeSetFindBestSequence(long handle, boolean findBestSequence);
  private static native void nativeSetOutputSpatialReference(long handle, long outputSpatialReference);
  private static native void nativeSetPointBarriers(long handle, long pointBarriers);
  private static native void nativeSetPointBarriersWithFeatureTable(long handle, long featureTable, long queryParameters);
  private static native void nativeSetPolygonBarriers(long handle, long polygonBarriers);
  private static native void nativeSetPolygonBarriersWithFeatureTable(long handle, long featureTable, long queryParameters);
  private static native void nativeSetPolylineBarriers(long handle, long polylineBarriers);
  private static native void nativeSetPolylineBarriersWithFeatureTable(long handle, long featureTable, long queryParameters);
  private static native void nativeSetPreserveFirstStop(long handle, boolean preserveFirstStop);
  private static native void nativeSetPreserveLastStop(long handle, boolean preserveLastStop);
  private static native void nativeSetReturnDirections(long handle, boolean returnDirections);
  private static native void nativeSetReturnPointBarriers(long handle, boolean returnPointBarriers);
  private static native void nativeSetReturnPolygonBarriers(long handle, boolean returnPolygonBarriers);
  private static native void nativeSetReturnPolylineBarriers(long handle, boolean returnPolylineBarriers);
  private static native void nativeSetReturnRoutes(long handle, boolean returnRoutes);
  private static native void nativeSetReturnStops(long handle, boolean returnStops);
  private static native void nativeSetRouteShapeType(long handle, int routeShapeType);
  private static native void nativeSetSearchWhereClause(long handle, String sourceName, String searchWhereClause);
  private static native void nativeSetStartTime(long handle, long startTime);
  private static native void nativeSetStops(long handle, long stops);
  private static native void nativeSetStopsWithFeatureTable(long handle, long featureTable, long queryParameters);
  private static native void nativeSetTravelMode(long handle, long travelMode);
}
