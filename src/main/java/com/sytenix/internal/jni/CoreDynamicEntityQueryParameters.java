/*
 * Keeps a geometry, spatial relationship, track ids and where clause for a dynamic entity query in
 * a native object reached by handle. Each getter and setter is a single native call: object values
 * cross as handles, the relationship crosses as an int, and the where clause comes back as bytes
 * that are decoded here. The public constructor allocates a new native object, while
 * createCoreDynamicEntityQueryParametersFromHandle adopts an existing one. In either case the
 * wrapper owns the handle and releases it once through disposeInner, called from close, dispose or
 * finalize.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreDynamicEntityQueryParameters implements Closeable {
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mHandle;

    private static native long nativeCreate();

    public static native void nativeDestroy(long nativeHandle);

    private static native long nativeGetGeometry(long nativeHandle);

    private static native int nativeGetSpatialRelationship(long nativeHandle);

    private static native long nativeGetTrackIds(long nativeHandle);

    private static native byte[] nativeGetWhereClause(long nativeHandle);

    private static native void nativeSetGeometry(long nativeHandle, long geometry);

    private static native void nativeSetSpatialRelationship(long nativeHandle, int spatialRelationship);

    private static native void nativeSetTrackIds(long nativeHandle, long trackIds);

    private static native void nativeSetWhereClause(long nativeHandle, String whereClause);

    /**
     * Returns null for 0; a nonzero handle becomes owned by the returned instance, which destroys
     * it on dispose.
     */
    public static CoreDynamicEntityQueryParameters createCoreDynamicEntityQueryParametersFromHandle(long handle) {
        CoreDynamicEntityQueryParameters instance = null;
        if (handle != 0L) {
            instance = new CoreDynamicEntityQueryParameters();
            if (instance.mHandle != 0L) {
                CoreDynamicEntityQueryParameters.nativeDestroy(instance.mHandle);
            }
            instance.mHandle = handle;
        }
        return instance;
    }

    private void disposeInner() {
        // Only the first of close, dispose or finalize gets past this check, and mHandle is zeroed
        // afterwards so later getters pass 0 to native code.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                CoreDynamicEntityQueryParameters.nativeDestroy(getHandle());
            }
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

    @SuppressWarnings("deprecation")
    @Override
    public void finalize() throws Throwable {
        try {
            this.disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreDynamicEntityQueryParameters.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public CoreGeometry getGeometry() {
        return CoreGeometry.createFromHandle(CoreDynamicEntityQueryParameters.nativeGetGeometry(getHandle()));
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * The native int is mapped back to the enum with CoreSpatialRelationship.fromValue, the
     * inverse of the getValue call in the setter.
     */
    public CoreSpatialRelationship getSpatialRelationship() {
        return CoreSpatialRelationship.fromValue(CoreDynamicEntityQueryParameters.nativeGetSpatialRelationship(getHandle()));
    }

    public CoreVector getTrackIds() {
        return CoreVector.createCoreVectorFromHandle(CoreDynamicEntityQueryParameters.nativeGetTrackIds(getHandle()));
    }

    public String getWhereClause() {
        // Native code returns raw bytes rather than a String; for example, the bytes of speed > 10
        // decode as UTF-8 back to the text speed > 10.
        byte[] tmpWhereClause = CoreDynamicEntityQueryParameters.nativeGetWhereClause(getHandle());
        String whereClause = null;
        // A null array gives a null String, not an empty one.
        if(tmpWhereClause != null) {
            whereClause = new String(tmpWhereClause, StandardCharsets.UTF_8);
        }
        return whereClause;
    }

    public void setGeometry(CoreGeometry geometry) {
        CoreDynamicEntityQueryParameters.nativeSetGeometry(getHandle(), geometry != null ? geometry.getHandle() : 0L);
    }

    public void setSpatialRelationship(CoreSpatialRelationship spatialRelationship) {
        // Unlike the other setters, this one does not map null to 0: a null argument throws
        // NullPointerException from getValue() before any native call.
        CoreDynamicEntityQueryParameters.nativeSetSpatialRelationship(getHandle(), spatialRelationship.getValue());
    }

    public void setTrackIds(CoreVector trackIds) {
        CoreDynamicEntityQueryParameters.nativeSetTrackIds(getHandle(), trackIds != null ? trackIds.getHandle() : 0L);
    }

    public void setWhereClause(String whereClause) {
        // The String is passed to native code as is, while getWhereClause reads it back as UTF-8
        // bytes.
        CoreDynamicEntityQueryParameters.nativeSetWhereClause(getHandle(), whereClause);
    }

    public CoreDynamicEntityQueryParameters() {
        // Allocates a new native parameter object that this wrapper owns and releases on dispose.
        mHandle = CoreDynamicEntityQueryParameters.nativeCreate();
    }

    static {
        ArcGISEnvironment.initialize();
    }
}
