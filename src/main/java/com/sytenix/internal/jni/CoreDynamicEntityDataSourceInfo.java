/*
 * Wraps a native description of a dynamic entity data source: its description, entity-id field
 * name, fields, full extent and spatial reference. Objects come either from the handle factory or
 * from the two-argument constructor, which creates the native object itself. Text getters receive
 * UTF-8 bytes and decode them, and object getters wrap the handles they get back. Setters pass the
 * handle of the given wrapper, or 0 for null. Teardown runs once through disposeInner.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreDynamicEntityDataSourceInfo implements Closeable {
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }

    /**
     * A zero handle returns null; otherwise the new wrapper adopts the handle.
     */
    public static CoreDynamicEntityDataSourceInfo createCoreDynamicEntityDataSourceInfoFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        CoreDynamicEntityDataSourceInfo obj = new CoreDynamicEntityDataSourceInfo();
        if (obj.mHandle != 0) {
            nativeDestroy(obj.mHandle);
        }
        obj.mHandle = handle;
        return obj;
    }

    private void disposeInner() {
        // compareAndSet lets only the first of dispose, close or finalize call nativeDestroy;
        // later calls find the flag already set.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    @Override
    public void close() {
        this.dispose();
    }

    public void dispose() {
        disposeInner();
    }

    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        }
        catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreDynamicEntityDataSourceInfo.\n" + ex.getMessage());
            ex.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    public String getDescription() {
        byte[] jntv = nativeGetDescription(getHandle());
        // A null byte array passes through as a null String instead of being decoded.
        if (jntv == null) {
            return null;
        }
        // Bytes are decoded as UTF-8 whatever the platform default charset is.
        return new String(jntv, StandardCharsets.UTF_8);
    }

    public String getEntityIdFieldName() {
        byte[] jntv = nativeGetEntityIdFieldName(getHandle());
        if (jntv == null) {
            return null;
        }
        return new String(jntv, StandardCharsets.UTF_8);
    }

    /**
     * The returned array wraps its own handle and must be disposed apart from this object.
     */
    public CoreArray getFields() {
        return CoreArray.createFromHandle(nativeGetFields(getHandle()));
    }

    public CoreEnvelope getFullExtent() {
        return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetFullExtent(getHandle()));
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreSpatialReference getSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
    }

    public void setDescription(String value) {
        // The String goes to the native call as it is; only the getters use byte arrays.
        nativeSetDescription(getHandle(), value);
    }

    public void setFullExtent(CoreEnvelope value) {
        // A null envelope is sent as handle 0.
        nativeSetFullExtent(getHandle(), (value != null ? value.getHandle() : 0));
    }

    public void setSpatialReference(CoreSpatialReference value) {
        nativeSetSpatialReference(getHandle(), (value != null ? value.getHandle() : 0));
    }

    public static native void nativeDestroy(long handle);

    private static native byte[] nativeGetDescription(long handle);

    private static native byte[] nativeGetEntityIdFieldName(long handle);

    private static native long nativeGetFields(long handle);

    private static native long nativeGetFullExtent(long handle);

    private static native long nativeGetSpatialReference(long handle);

    private static native void nativeSetDescription(long handle, String value);

    private static native void nativeSetFullExtent(long handle, long valueHandle);

    private static native void nativeSetSpatialReference(long handle, long valueHandle);
    
    public CoreDynamicEntityDataSourceInfo() {
        // Use a factory method to construct
    }

    /**
     * Creates the native object directly instead of adopting a handle; a null fields array is sent
     * as handle 0.
     */
    public CoreDynamicEntityDataSourceInfo(String entityIdFieldName, CoreArray fields) {
        mHandle = nativeCreateWithIdFieldNameAndFields(entityIdFieldName, (fields != null ? fields.getHandle() : 0));
    }

    private static native long nativeCreateWithIdFieldNameAndFields(String entityIdFieldName, long fieldsHandle);

}
