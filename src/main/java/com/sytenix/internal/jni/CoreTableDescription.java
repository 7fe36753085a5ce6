/*
 * Holds a native table description built either from a name alone or from a name plus a spatial
 * reference and a geometry type. Callers can read and change its fields, geometry type,
 * attachment, M and Z flags, spatial reference and name. Every accessor forwards the stored handle
 * to a static native method, so each call needs a live object that has not been disposed. Objects
 * built by the factory adopt an existing handle instead, and every path shares the same once-only
 * release through close, dispose or finalize.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreTableDescription implements Closeable {
    static {
        // Runs when the class is initialized, before any constructor or static native method here
        // can be reached.
        ArcGISEnvironment.initialize();
    }
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean();
    /**
     * Returns null for a zero handle; otherwise the fresh instance takes over the given handle and
     * destroys it on disposal.
     */
    public static CoreTableDescription createCoreTableDescriptionFromHandle(long handle) {
        if(handle == 0) return null;
        CoreTableDescription result = new CoreTableDescription();
        if(result.getHandle() != 0) {
            nativeDestroy(result.getHandle());
        }
        result.mHandle = handle;
        return result;
    }

    private void disposeInner() {
        // The atomic flag makes disposal idempotent: after the first call mHandle is 0 and later
        // calls do nothing.
        if (mDisposed.compareAndSet(false, true)) {
            // Protect from being called more than once
            if(getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    public void close()
    {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    @Override
    public void finalize() throws Throwable {
        // Errors from disposal are printed rather than propagated, and super.finalize runs in
        // every case.
        try {
            // Call the internal dispose to clean mHandle
            disposeInner();
        } catch(Exception e) {
            System.err.println("Error - exception thrown in finalizer of " + CoreTableDescription.class.getSimpleName() + ".\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public CoreTableDescription() {}

    public static native void nativeDestroy(long handle);

    public CoreTableDescription(/* @NonNull */ String tableName)
    {
        // tableName must not be null; the native object created here is released when this
        // instance is disposed.
        mHandle = nativeCreateWithName(tableName);
    }
    private static native long nativeCreateWithName(/* @NonNull */  String tableName);

    public CoreTableDescription(/* @NonNull */ String tableName, /* @Nullable */ CoreSpatialReference spatialReference, /* @NonNull */ CoreGeometryType geometryType)
    {
        // A null spatial reference is sent as handle 0; geometryType is sent as its integer code
        // through getValue, so it must not be null.
        mHandle = nativeCreateSpatialWithName(tableName, spatialReference != null ? spatialReference.getHandle() : 0L, geometryType.getValue());
    }
    private static native long nativeCreateSpatialWithName(/* @NonNull */  String tableName, /* @Nullable */ long spatialReferenceHandle, int geometryType);

    public CoreVector getFieldDescriptions()
    {
        return CoreVector.createCoreVectorFromHandle(nativeGetFieldDescriptions(getHandle()));
    }
    private static native long nativeGetFieldDescriptions(long handle);

    /**
     * @param fieldDescriptions May be null
     */
    public void setFieldDescriptions(/* @Nullable */ CoreVector fieldDescriptions)
    {
        // Passing null sends handle 0 to the native setter.
        nativeSetFieldDescriptions(getHandle(), fieldDescriptions != null ? fieldDescriptions.getHandle() : 0L);
    }
    private static native void nativeSetFieldDescriptions(long handle, /* @Nullable */ long fieldDescriptionsHandle);

    public CoreGeometryType getGeometryType()
    {
        // The native integer code is turned back into a constant by CoreGeometryType.fromValue.
        return CoreGeometryType.fromValue(nativeGetGeometryType(getHandle()));
    }
    private static native int nativeGetGeometryType(long handle);

    public void setGeometryType(/* @NonNull */ CoreGeometryType geometryType)
    {
        nativeSetGeometryType(getHandle(), geometryType.getValue());
    }
    private static native void nativeSetGeometryType(long handle, int geometryType);

    public boolean getHasAttachments()
    {
        return nativeGetHasAttachments(getHandle());
    }
    private static native boolean nativeGetHasAttachments(long handle);

    public void setHasAttachments(boolean hasAttachments)
    {
        nativeSetHasAttachments(getHandle(), hasAttachments);
    }
    private static native void nativeSetHasAttachments(long handle, boolean hasAttachments);

    public boolean getHasM()
    {
        return nativeGetHasM(getHandle());
    }
    private static native boolean nativeGetHasM(long handle);

    public boolean getHasZ()
    {
        return nativeGetHasZ(getHandle());
    }
    private static native boolean nativeGetHasZ(long handle);

    public void setHasM(boolean hasM)
    {
        nativeSetHasM(getHandle(), hasM);
    }
    private static native void nativeSetHasM(long handle, boolean hasM);

    public void setHasZ(boolean hasZ)
    {
        nativeSetHasZ(getHandle(), hasZ);
    }
    private static native void nativeSetHasZ(long handle, boolean hasZ);

    public CoreSpatialReference getSpatialReference()
    {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
    }
    private static native long nativeGetSpatialReference(long handle);

    /**
     * @param spatialReference May be null
     */
    public void setSpatialReference(/* @Nullable */ CoreSpatialReference spatialReference)
    {
        nativeSetSpatialReference(getHandle(), spatialReference != null ? spatialReference.getHandle() : 0L);
    }
    private static native void nativeSetSpatialReference(long handle, /* @Nullable */ long spatialReferenceHandle);

    public String getTableName()
    {
        byte[] handle = nativeGetTableName(getHandle());
        // Decodes the native UTF-8 bytes, and returns null when the native side returns no array.
        return (handle != null) ? new String (handle, StandardCharsets.UTF_8) : null;
    }
    private static native byte[] nativeGetTableName(long handle);

    public void setTableName(/* @NonNull */ String name)
    {
        // The name is passed as a Java String, unlike the getter, which receives bytes.
        nativeSetTableName(getHandle(), name);
    }
    private static native void nativeSetTableName(long handle, /* @NonNull */  String name);

    public long getHandle() {
        return mHandle;
    }

}
