/*
 * Wraps a native set of service-area inputs and output options behind a long handle. Facilities
 * and point, polyline and polygon barriers can each be supplied either as a CoreVector or as a
 * CoreArcGISFeatureTable with CoreQueryParameters, and each has its own clear method; the other
 * accessors read or write single settings such as cutoffs, travel mode, start time and which
 * results to return. Every call passes mHandle to a static native method, turning objects into
 * handles (null as 0), enums into ints, and returned handles back into wrappers. Disposal destroys
 * the native object once and sets mHandle to 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreServiceAreaParameters implements Closeable {

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    /**
     * Ensures the destroy step in disposeInner happens at most once, whichever of close, dispose
     * or the finalizer gets there first.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Adopts a handle returned by native code, as clone does; a handle of 0 produces null, so a
     * failed clone shows up as a null result.
     */
    public static CoreServiceAreaParameters createCoreServiceAreaParametersFromHandle(long handle) {
        if (handle != 0) {
            CoreServiceAreaParameters obj = new CoreServiceAreaParameters();
            if(obj.mHandle != 0) {
                nativeDestroy(obj.mHandle);
            }
            obj.mHandle = handle;
            return obj;
        } else {
            return null;
        }
    }

    @Override
    public void close() {
        dispose();
    }

    /**
     * The compare-and-set admits one caller only; resetting mHandle to 0 means later accessors
     * pass 0 rather than a handle that was already destroyed.
     */
    private void disposeInner() {
        if(mDisposed.compareAndSet(false, true)) {
            if(getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    /**
     * Frees the native object for wrappers collected without close; an Exception from disposal is
     * printed to standard error rather than thrown, and super.finalize runs in every case.
     */
    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        }
        catch (Exception e){
            System.err.println("Error - exception thrown in finalizer of CoreServiceAreaParameters.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    public void dispose() {
        disposeInner();
    }

    /**
     * Forwards straight to native code; there is no Java-side copy of the facilities to reset,
     * since this class stores only the handle.
     */
    public void clearFacilities() {
        nativeClearFacilities(getHandle());
    }

    public void clearPointBarriers() {
        nativeClearPointBarriers(getHandle());
    }

    public void clearPolygonBarriers() {
        nativeClearPolygonBarriers(getHandle());
    }

    public void clearPolylineBarriers() {
        nativeClearPolylineBarriers(getHandle());
    }

    /**
     * Wraps the handle from nativeClone in a new owning wrapper, which is disposed independently
     * of this one; a 0 handle gives null.
     */
    @Override
    public CoreServiceAreaParameters clone() {
        return CoreServiceAreaParameters.createCoreServiceAreaParametersFromHandle(nativeClone(getHandle()));
    }

    /**
     * Wraps the returned handle via CoreVector's handle factory; changes are written back with
     * setAccumulateAttributeNames.
     */
    public CoreVector getAccumulateAttributeNames() {
        return CoreVector.createCoreVectorFromHandle(nativeGetAccumulateAttributeNames(getHandle()));
    }

    public CoreVector getDefaultImpedanceCutoffs() {
        return CoreVector.createCoreVectorFromHandle(nativeGetDefaultImpedanceCutoffs(getHandle()));
    }

    public CoreServiceAreaPolygonCutoffGeometry getGeometryAtCutoff() {
        return CoreServiceAreaPolygonCutoffGeometry.fromValue(nativeGetGeometryAtCutoff(getHandle()));
    }

    /**
     * Maps the native int through CoreServiceAreaOverlapGeometry.fromValue, so 2 reads back as
     * SPLIT, and an int outside 0 to 2 goes to that enum's error reporting.
     */
    public CoreServiceAreaOverlapGeometry getGeometryAtOverlap() {
        return CoreServiceAreaOverlapGeometry.fromValue(nativeGetGeometryAtOverlap(getHandle()));
    }

    /**
     * Reads 0 after disposal; every accessor in the class obtains the handle through this method.
     */
    public long getHandle() {
        return mHandle;
    }

    /**
     * Wraps the returned handle with CoreSpatialReference's handle factory.
     */
    public CoreSpatialReference getOutputSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetOutputSpatialReference(getHandle()));
    }

    public double getPolygonBufferDistance() {
        return nativeGetPolygonBufferDistance(getHandle());
    }

    public CoreServiceAreaPolygonDetail getPolygonDetail() {
        return CoreServiceAreaPolygonDetail.fromValue(nativeGetPolygonDetail(getHandle()));
    }

    /**
     * Each of the five return flags has its own native getter and setter pair; values are not
     * cached in Java.
     */
    public boolean getReturnPointBarriers() {
        return nativeGetReturnPointBarriers(getHandle());
    }

    public boolean getReturnPolygonBarriers() {
        return nativeGetReturnPolygonBarriers(getHandle());
    }

    public boolean getReturnPolygons() {
        return nativeGetReturnPolygons(getHandle());
    }

    public boolean getReturnPolylineBarriers() {
        return nativeGetReturnPolylineBarriers(getHandle());
    }

    public boolean getReturnPolylines() {
        return nativeGetReturnPolylines(getHandle());
    }

    /**
     * Passes layerName to native code and decodes the UTF-8 bytes it returns; a null array yields
     * a null String.
     */
    public String getSearchWhereClause(String layerName) {
        byte[] bytes = nativeGetSearchWhereClause(getHandle(), layerName);
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreDateTime getStartTime() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetStartTime(getHandle()));
    }

    public CoreTravelDirection getTravelDirection() {
        return CoreTravelDirection.fromValue(nativeGetTravelDirection(getHandle()));
    }

    public CoreTravelMode getTravelMode() {
        return CoreTravelMode.createCoreTravelModeFromHandle(nativeGetTravelMode(getHandle()));
    }

    /**
     * Sends only the vector's handle, 0 for null; this wrapper keeps no reference to the
     * CoreVector object.
     */
    public void setAccumulateAttributeNames(CoreVector names) {
        nativeSetAccumulateAttributeNames(getHandle(), names != null ? names.getHandle() : 0);
    }

    public void setDefaultImpedanceCutoffs(CoreVector impedanceCutoffs) {
        nativeSetDefaultImpedanceCutoffs(getHandle(), impedanceCutoffs != null ? impedanceCutoffs.getHandle() : 0);
    }

    /**
     * Supplies facilities as a vector handle; setFacilitiesWithFeatureTable is the table-based
     * alternative, and clearFacilities removes them.
     */
    public void setFacilities(CoreVector facilities) {
        nativeSetFacilities(getHandle(), facilities != null ? facilities.getHandle() : 0);
    }

    /**
     * Supplies facilities from a feature table with query parameters; either argument may be null
     * and is then sent as handle 0.
     */
    public void setFacilitiesWithFeatureTable(CoreArcGISFeatureTable featureTable, CoreQueryParameters queryParameters) {
        nativeSetFacilitiesWithFeatureTable(getHandle(), featureTable != null ? featureTable.getHandle() : 0, queryParameters != null ? queryParameters.getHandle() : 0);
    }

    /**
     * value must be non-null, because getValue is called first; null throws NullPointerException
     * before native code is reached.
     */
    public void setGeometryAtCutoff(CoreServiceAreaPolygonCutoffGeometry value) {
        nativeSetGeometryAtCutoff(getHandle(), value.getValue());
    }

    /**
     * Sends the enum's int, for example 1 for DISSOLVE, which getGeometryAtOverlap maps back
     * through fromValue.
     */
    public void setGeometryAtOverlap(CoreServiceAreaOverlapGeometry value) {
        nativeSetGeometryAtOverlap(getHandle(), value.getValue());
    }

    public void setOutputSpatialReference(CoreSpatialReference spatialReference) {
        nativeSetOutputSpatialReference(getHandle(), spatialReference != null ? spatialReference.getHandle() : 0);
    }

    /**
     * Same vector-or-table pattern as facilities, applied here to point barriers and cleared with
     * clearPointBarriers.
     */
    public void setPointBarriers(CoreVector barriers) {
        nativeSetPointBarriers(getHandle(), barriers != null ? barriers.getHandle() : 0);
    }

    /**
     * Both handles are sent as 0 when the argument is null, as in setFacilitiesWithFeatureTable.
     */
    public void setPointBarriersWithFeatureTable(CoreArcGISFeatureTable featureTable, CoreQueryParameters queryParameters) {
        nativeSetPointBarriersWithFeatureTable(getHandle(), featureTable != null ? featureTable.getHandle() : 0, queryParameters != null ? queryParameters.getHandle() : 0);
    }

    public void setPolygonBarriers(CoreVector barriers) {
        nativeSetPolygonBarriers(getHandle(), barriers != null ? barriers.getHandle() : 0);
    }

    public void setPolygonBarriersWithFeatureTable(CoreArcGISFeatureTable featureTable, CoreQueryParameters queryParameters) {
        nativeSetPolygonBarriersWithFeatureTable(getHandle(), featureTable != null ? featureTable.getHandle() : 0, queryParameters != null ? queryParameters.getHandle() : 0);
    }

    /**
     * The distance goes to native code unchanged; no range check is done on the Java side.
     */
    public void setPolygonBufferDistance(double distance) {
        nativeSetPolygonBufferDistance(getHandle(), distance);
    }

    /**
     * detail must be non-null, since its getValue is called before the native call.
     */
    public void setPolygonDetail(CoreServiceAreaPolygonDetail detail) {
        nativeSetPolygonDetail(getHandle(), detail.getValue());
    }

    /**
     * Polyline barriers follow the same vector-or-table pattern, with clearPolylineBarriers to
     * remove them.
     */
    public void setPolylineBarriers(CoreVector barriers) {
        nativeSetPolylineBarriers(getHandle(), barriers != null ? barriers.getHandle() : 0);
    }

    public void setPolylineBarriersWithFeatureTable(CoreArcGISFeatureTable featureTable, CoreQueryParameters queryParameters) {
        nativeSetPolylineBarriersWithFeatureTable(getHandle(), featureTable != null ? featureTable.getHandle() : 0, queryParameters != null ? queryParameters.getHandle() : 0);
    }

    public void setReturnPointBarriers(boolean returnBarriers) {
        nativeSetReturnPointBarriers(getHandle(), returnBarriers);
    }

    public void setReturnPolygonBarriers(boolean returnBarriers) {
        nativeSetReturnPolygonBarriers(getHandle(), returnBarriers);
    }

    public void setReturnPolygons(boolean returnPolygons) {
        nativeSetReturnPolygons(getHandle(), returnPolygons);
    }

    public void setReturnPolylineBarriers(boolean returnBarriers) {
        nativeSetReturnPolylineBarriers(getHandle(), returnBarriers);
    }

    public void setReturnPolylines(boolean returnPolylines) {
        nativeSetReturnPolylines(getHandle(), returnPolylines);
    }

    /**
     * Both strings go to native code as Java strings; getSearchWhereClause takes the same
     * layerName argument to read the clause back.
     */
    public void setSearchWhereClause(String layerName, String whereClause) {
        nativeSetSearchWhereClause(getHandle(), layerName, whereClause);
    }

    /**
     * Only the start time's handle is passed, 0 for null; no reference to the CoreDateTime is
     * kept.
     */
    public void setStartTime(CoreDateTime startTime) {
        nativeSetStartTime(getHandle(), startTime != null ? startTime.getHandle() : 0);
    }

    /**
     * travelDirection must be non-null; getValue on null throws NullPointerException before the
     * native call.
     */
    public void setTravelDirection(CoreTravelDirection travelDirection) {
        nativeSetTravelDirection(getHandle(), travelDirection.getValue());
    }

    /**
     * Sends the travel mode's handle, or 0 for null, like the other object setters.
     */
    public void setTravelMode(CoreTravelMode travelMode) {
        nativeSetTravelMode(getHandle(), travelMode != null ? travelMode.getHandle() : 0);
    }


    private static native void nativeClearFacilities(long handle);
    private static native void nativeClearPointBarriers(long handle);
    private static native void nativeClearPolygonBarriers(long handle);
    private static native void nativeClearPolylineBarriers(long handle);
    private static native long nativeClone(long handle);
    /**
     * The only public native here; disposeInner and the handle factory call it on handles this
     * class owns.
     */
    public static native void nativeDestroy(long handle);
    private static native long nativeGetAccumulateAttributeNames(long handle);
    private static native long nativeGetDefaultImpedanceCutoffs(long handle);
    private static native int nativeGetGeometryAtCutoff(long handle);
    private static native int nativeGetGeometryAtOverlap(long handle);
    private static native long nativeGetOutputSpatialReference(long handle);
    private static native double nativeGetPolygonBufferDistance(long handle);
    private static native int nativeGetPolygonDetail(long handle);
    private static native boolean nativeGetReturnPointBarriers(long handle);
    private static native boolean nativeGetReturnPolygonBarriers(long handle);
    private static native boolean nativeGetReturnPolygons(long handle);
    private static native boolean nativeGetReturnPolylineBarriers(long handle);
    private static native boolean nativeGetReturnPolylines(long handle);
    private static native byte[] nativeGetSearchWhereClause(long handle, String layerName);
    private static native long nativeGetStartTime(long handle);
    private static native int nativeGetTravelDirection(long handle);
    private static native long nativeGetTravelMode(long handle);
    private static native void nativeSetAccumulateAttributeNames(long handle, long names);
    private static native void nativeSetDefaultImpedanceCutoffs(long handle, long impedanceCutoffs);
    private static native void nativeSetFacilities(long handle, long facilities);
    private static native void nativeSetFacilitiesWithFeatureTable(long handle, long featureTable, long queryParameters);
    private static native void nativeSetGeometryAtCutoff(long handle, int value);
    private static native void nativeSetGeometryAtOverlap(long handle, int value);
    private static native void nativeSetOutputSpatialReference(long handle, long spatialReference);
    private static native void nativeSetPointBarriers(long handle, long barriers);
    private static native void nativeSetPointBarriersWithFeatureTable(long handle, long featureTable, long queryParameters);
    private static native void nativeSetPolygonBarriers(long handle, long barriers);
    private static native void nativeSetPolygonBarriersWithFeatureTable(long handle, long featureTable, long queryParameters);
    private static native void nativeSetPolygonBufferDistance(long handle, double distance);
    private static native void nativeSetPolygonDetail(long handle, int detail);
    private static native void nativeSetPolylineBarriers(long handle, long barriers);
    private static native void nativeSetPolylineBarriersWithFeatureTable(long handle, long featureTable, long queryParameters);
    private static native void nativeSetReturnPointBarriers(long handle, boolean returnBarriers);
    private static native void nativeSetReturnPolygonBarriers(long handle, boolean returnBarriers);
    private static native void nativeSetReturnPolygons(long handle, boolean returnPolygons);
    private static native void nativeSetReturnPolylineBarriers(long handle, boolean returnBarriers);
    private static native void nativeSetReturnPolylines(long handle, boolean returnPolylines);
    private static native void nativeSetSearchWhereClause(long handle, String layerName, String whereClause);
    private static native void nativeSetStartTime(long handle, long startTime);
    private static native void nativeSetTravelDirection(long handle, int travelDirection);
    private static native void nativeSetTravelMode(long handle, long travelMode);

    static {
        // Runs at class initialization, before the first static native call, so the environment is
        // initialized before any native method of this class executes.
        ArcGISEnvironment.initialize();
    }

    /**
     * Leaves mHandle at 0; the handle factory uses this before assigning an adopted handle.
     */
    public CoreServiceAreaParameters() {
    }
}
