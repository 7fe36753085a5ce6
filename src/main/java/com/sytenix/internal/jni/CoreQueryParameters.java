/*
 * Wraps a natively owned set of query settings: spatial filter geometry, where clause, output
 * fields and spatial reference, paging, ordering, time extent and related flags. Each Java object
 * holds one native handle in mHandle, and every getter and setter passes that handle to a static
 * native method. Getters that return objects wrap the returned handle through the matching
 * factory. The handle is released once, by whichever of close, dispose or finalize runs first, and
 * mHandle is 0 after that. The static initializer runs environment setup before any native method
 * of this class can be called.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreQueryParameters implements Closeable {
    protected long mWeakGlobalReferenceHelper = 0;
    static
    {
        ArcGISEnvironment.initialize();
    }

    /**
     * Address of the native object behind this wrapper; 0 means there is none, either because
     * disposal has run or because nothing was connected.
     */
    protected long mHandle = 0;

    /**
     * Allocates a fresh native query-parameters object, so a wrapper built this way owns a live
     * handle from the start.
     */
    public CoreQueryParameters() { mHandle = nativeCreate(); }

    /** INTERNAL USE ONLY: Method to create corresponding wrapper type from native handle.
     * @param handle the handle of the instance.
     * @return native wrapper object connected to the instance
     */
    public static CoreQueryParameters createCoreQueryParametersFromHandle(long handle) {
        // A 0 handle yields null without allocating anything; otherwise the public constructor has
        // just allocated its own native object, which is destroyed before the given handle is
        // adopted so that it does not leak.
        if (handle == 0)
            return null;
        CoreQueryParameters object = new CoreQueryParameters();
        if (object.mHandle != 0)
            nativeDestroy(object.mHandle);
        object.mHandle = handle;
        return object;
    }

    /**
     * Makes native destruction happen at most once, even when close, dispose and the finalizer
     * repeat or run on different threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private void disposeInner() {
        // compareAndSet lets only the first caller through; a later call, for example close after
        // dispose, sees true and does nothing.
        if (mDisposed.compareAndSet(false, true)) {
            long handle = getHandle();
            if (handle != 0)
                nativeDestroy(handle);
            // With the handle zeroed, any later getter or setter passes 0 to native code instead
            // of the address of a destroyed object.
            mHandle = 0;
        }
    }

    @Override
    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    /**
     * Releases the handle for wrappers that were never closed; an exception from disposal is
     * printed instead of thrown, and the finally block still runs the superclass finalizer.
     */
    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreQueryParameters.\n" + ex.getMessage());
            ex.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /** Gets the geometry used as a spatial filter. */
    public CoreGeometry getGeometry() { return CoreGeometry.createFromHandle(nativeGetGeometry(getHandle())); }

    public long getHandle() {
        return mHandle;
    }

    /** Gets the maximum allowable offset, used to generalize geometry returned by the query operation. */
    public double getMaxAllowableOffset() { return nativeGetMaxAllowableOffset(getHandle()); }

    /** Gets the maximum number of features returned by the query operation. */
    public int getMaxFeatures() { return nativeGetMaxFeatures(getHandle()); }

    /**
     * Wraps the handle returned by native code through the CoreVector factory; the order-by and
     * out-field getters below follow the same pattern.
     */
    public CoreVector getObjectIds() { return CoreVector.createCoreVectorFromHandle(nativeGetObjectIds(getHandle())); }

    public CoreVector getOrderByFields() { return CoreVector.createCoreVectorFromHandle(nativeGetOrderByFields(getHandle())); }

    public CoreVector getOutFields() { return CoreVector.createCoreVectorFromHandle(nativeGetOutFields(getHandle())); }

    public CoreSpatialReference getOutSpatialReference() { return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetOutSpatialReference(getHandle())); }

    public int getResultOffset() { return nativeGetResultOffset(getHandle()); }

    public boolean getReturnGeometry() { return nativeGetReturnGeometry(getHandle()); }

    /**
     * Native code returns an int code, which fromValue maps back to its enum constant or rejects
     * with an exception.
     */
    public CoreSpatialRelationship getSpatialRelationship() { return CoreSpatialRelationship.fromValue(nativeGetSpatialRelationship(getHandle())); }

    public CoreTimeExtent getTimeExtent() { return CoreTimeExtent.createCoreTimeExtentFromHandle(nativeGetTimeExtent(getHandle())); }

    public CoreDictionary getURLParameters() { return CoreDictionary.createCoreDictionaryFromHandle(nativeGetURLParameters(getHandle())); }

    /**
     * Native code returns raw UTF-8 bytes; a null array means there is no where clause and comes
     * back as null, not as an empty string.
     */
    public String getWhereClause()
    {
        byte[] value = nativeGetWhereClause(getHandle());
        String string = null;
        if (value != null)
            string = new String(value, StandardCharsets.UTF_8);
        return string;
    }

    /**
     * A null geometry is sent as handle 0; each object-valued setter below uses the same
     * convention.
     */
    public void setGeometry(CoreGeometry geometry) { nativeSetGeometry(getHandle(), ((geometry != null) ? geometry.getHandle() : 0)); }

    public void setMaxAllowableOffset(double maxAllowableOffset) { nativeSetMaxAllowableOffset(getHandle(), maxAllowableOffset); }

    public void setMaxFeatures(int maxFeatures) { nativeSetMaxFeatures(getHandle(), maxFeatures); }

    public void setObjectIds(CoreVector objectIds) { nativeSetObjectIds(getHandle(), ((objectIds != null) ? objectIds.getHandle() : 0)); }

    public void setOrderByFields(CoreVector orderByFields) { nativeSetOrderByFields(getHandle(), ((orderByFields != null) ? orderByFields.getHandle() : 0)); }

    public void setOutFields(CoreVector outFields) { nativeSetOutFields(getHandle(), ((outFields != null) ? outFields.getHandle() : 0)); }

    public void setOutSpatialReference(CoreSpatialReference outSpatialReference) { nativeSetOutSpatialReference(getHandle(), ((outSpatialReference != null) ? outSpatialReference.getHandle() : 0)); }

    public void setResultOffset(int resultOffset) { nativeSetResultOffset(getHandle(), resultOffset); }

    public void setReturnGeometry(boolean returnGeometry) { nativeSetReturnGeometry(getHandle(), returnGeometry); }

    /**
     * Unlike the object setters, this one has no null check: getValue is called directly on the
     * argument, so null raises NullPointerException.
     */
    public void setSpatialRelationship(CoreSpatialRelationship spatialRelationship) { nativeSetSpatialRelationship(getHandle(), spatialRelationship.getValue()); }

    public void setTimeExtent(CoreTimeExtent timeExtent) { nativeSetTimeExtent(getHandle(), ((timeExtent != null) ? timeExtent.getHandle() : 0)); }

    /**
     * The clause goes to native code as a Java String, while getWhereClause reads it back as UTF-8
     * bytes.
     */
    public void setWhereClause(String whereClause) { nativeSetWhereClause(getHandle(), whereClause); }

    private static native long nativeCreate();
    public static native void nativeDestroy(long handle);
    private static native long nativeGetGeometry(long handle);
    private static native double nativeGetMaxAllowableOffset(long handle);
    private static native int nativeGetMaxFeatures(long handle);
    private static native long nativeGetObjectIds(long handle);
    private static native long nativeGetOrderByFields(long handle);
    private static native long nativeGetOutFields(long handle);
    private static native long nativeGetOutSpatialReference(long handle);
    private static native int nativeGetResultOffset(long handle);
    private static native boolean nativeGetReturnGeometry(long handle);
    private static native int nativeGetSpatialRelationship(long handle);
    private static native long nativeGetTimeExtent(long handle);
    private static native long nativeGetURLParameters(long handle);
    private static native byte[] nativeGetWhereClause(long handle);
    private static native void nativeSetGeometry(long handle, long geometry);
    private static native void nativeSetMaxAllowableOffset(long handle, double maxAllowableOffset);
    private static native void nativeSetMaxFeatures(long handle, int maxFeatures);
    private static native void nativeSetObjectIds(long handle, long objectIds);
    private static native void nativeSetOrderByFields(long handle, long orderByFields);
    private static native void nativeSetOutFields(long handle, long outFields);
    private static native void nativeSetOutSpatialReference(long handle, long outSpatialReference);
    private static native void nativeSetResultOffset(long handle, int resultOffset);
    private static native void nativeSetReturnGeometry(long handle, boolean returnGeometry);
    private static native void nativeSetSpatialRelationship(long handle, int spatialRelationship);
    private static native void nativeSetTimeExtent(long handle, long timeExtent);
    private static native void nativeSetWhereClause(long handle, String whereClause);
}
