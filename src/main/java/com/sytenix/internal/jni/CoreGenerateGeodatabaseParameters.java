package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Owns one native parameters object, released at most once by close, dispose or the finalizer. It
 * also exposes a cached instance ID through CoreInstanceId.
 */
public class CoreGenerateGeodatabaseParameters implements Closeable, CoreInstanceId {

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * The field initializer runs on every construction, so even the factory path allocates a
     * native object first.
     */
    protected long mHandle = nativeCreate();

    protected long mWeakGlobalReferenceHelper;

    static {
      ArcGISEnvironment.initialize();
    }

    // Create CoreGenerateGeodatabaseParameters from handle.
    public static CoreGenerateGeodatabaseParameters createCoreGenerateGeodatabaseParametersFromHandle(long handle) {
        CoreGenerateGeodatabaseParameters obj = null;
        // A handle of 0 yields null.
        if (handle != 0) {
            obj = new CoreGenerateGeodatabaseParameters();
            // The object allocated by the field initializer is destroyed before the given handle
            // is adopted. Without this, each wrapped handle would leak one native object.
            if (obj.mHandle != 0) {
                nativeDestroy(obj.mHandle);
            }
            obj.mHandle = handle;
        }
        return obj;
    }

    private void disposeInner() {
        // compareAndSet ensures a single destroy, even when dispose and the finalizer race or
        // close is called twice.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroed so later calls pass handle 0 to native code rather than a freed handle.
            mHandle = 0;
        }
    }

    @Override
    public CoreGenerateGeodatabaseParameters clone() {
        // Does not call super.clone. The copy is a separate native object in a new wrapper that
        // must be disposed on its own. If nativeClone returns 0, null is returned.
        return CoreGenerateGeodatabaseParameters.createCoreGenerateGeodatabaseParametersFromHandle(nativeClone(getHandle()));
    }

    @Override
    public void close() {
          dispose();
      }

    public void dispose() {
        disposeInner();
    }

    @Override
    public void finalize() throws Throwable {
        try {
            // Exceptions are logged, not rethrown, and super.finalize still runs.
            disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreGenerateGeodatabaseParameters.\n" + ex.getMessage());
            ex.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    // The sync direction for attachments.
    public CoreAttachmentSyncDirection getAttachmentSyncDirection() {
        // Enum getters go through fromValue, so an unmapped native code takes its unsupported
        // path.
        return CoreAttachmentSyncDirection.fromValue(nativeGetAttachmentSyncDirection(getHandle()));
    }

    // The extent of the area of interest used to generate a geodatabase.
    public CoreGeometry getExtent() {
        // Returned as the base CoreGeometry type through createFromHandle.
        return CoreGeometry.createFromHandle(nativeGetExtent(getHandle()));
    }

    // Get the corresponding handle.
    public long getHandle() {
        return mHandle;
    }

    // Get the instance ID.
    @Override
    public Long getInstanceId() {
        // Fetched once and cached. Racing threads may each call native code, and the last write
        // wins. A value read before dispose stays readable afterwards.
        if (mInstanceId == null) {
            mInstanceId = nativeGetInstanceId(getHandle());
        }
        return mInstanceId;
    }

    /**
     * volatile so a value cached by one thread is visible to others; null means not yet fetched.
     */
    private volatile Long mInstanceId;

    // The options for the layers to include.
    public CoreVector getLayerOptions() {
        return CoreVector.createCoreVectorFromHandle(nativeGetLayerOptions(getHandle()));
    }

    // The spatial reference for the output layers.
    public CoreSpatialReference getOutSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetOutSpatialReference(getHandle()));
    }

    // Controls whether to return attachments.
    public boolean getReturnAttachments() {
        return nativeGetReturnAttachments(getHandle());
    }

    // This parameter specifies whether feature layer annotations will be synced.
    public boolean getSyncAnnotations() {
        return nativeGetSyncAnnotations(getHandle());
    }

    // This parameter specifies whether attribute rules will be synced.
    public boolean getSyncAttributeRules() {
        return nativeGetSyncAttributeRules(getHandle());
    }

    // This parameter specifies whether contingent values will be synced.
    public boolean getSyncContingentValues() {
        return nativeGetSyncContingentValues(getHandle());
    }

    // This parameter specifies whether feature layer dimensions will be synced.
    public boolean getSyncDimensions() {
        return nativeGetSyncDimensions(getHandle());
    }

    // The sync model.
    public CoreSyncModel getSyncModel() {
        return CoreSyncModel.fromValue(nativeGetSyncModel(getHandle()));
    }

    // How utility network features will be synced.
    public CoreUtilityNetworkSyncMode getUtilityNetworkSyncMode() {
        return CoreUtilityNetworkSyncMode.fromValue(nativeGetUtilityNetworkSyncMode(getHandle()));
    }

    // The sync direction for attachments.
    public void setAttachmentSyncDirection(CoreAttachmentSyncDirection value) {
        // Enum setters dereference value, so null throws NullPointerException before any native
        // call.
        nativeSetAttachmentSyncDirection(getHandle(), value.getValue());
    }

    // The extent of the area of interest used to generate a geodatabase.
    public void setExtent(CoreGeometry value) {
        // Object setters accept null and send it as handle 0.
        nativeSetExtent(getHandle(), value != null ? value.getHandle() : 0);
    }

    // The options for the layers to include.
    public void setLayerOptions(CoreVector value) {
        nativeSetLayerOptions(getHandle(), value != null ? value.getHandle() : 0);
    }

    // The spatial reference for the output layers.
    public void setOutSpatialReference(CoreSpatialReference value) {
        nativeSetOutSpatialReference(getHandle(), value != null ? value.getHandle() : 0);
    }

    // Controls whether to return attachments.
    public void setReturnAttachments(boolean value) {
        nativeSetReturnAttachments(getHandle(), value);
    }

    // This parameter specifies whether feature layer annotations will be synced.
    public void setSyncAnnotations(boolean value) {
        nativeSetSyncAnnotations(getHandle(), value);
    }

    // This parameter specifies whether attribute rules will be synced.
    public void setSyncAttributeRules(boolean value) {
        nativeSetSyncAttributeRules(getHandle(), value);
    }

    // This parameter specifies whether contingent values will be synced.
    public void setSyncContingentValues(boolean value) {
        nativeSetSyncContingentValues(getHandle(), value);
    }

    // This parameter specifies whether feature layer dimensions will be synced.
    public void setSyncDimensions(boolean value) {
        nativeSetSyncDimensions(getHandle(), value);
    }

    // The sync model.
    public void setSyncModel(CoreSyncModel value) {
        // As with the other enum setters, a null value throws NullPointerException here.
        nativeSetSyncModel(getHandle(), value.getValue());
    }

    // How utility network features will be synced.
    public void setUtilityNetworkSyncMode(CoreUtilityNetworkSyncMode value) {
        nativeSetUtilityNetworkSyncMode(getHandle(), value.getValue());
    }

    private static native long nativeClone(long nativeHandle);

    private static native long nativeCreate();

    public static native void nativeDestroy(long nativeHandle);

    private static native int nativeGetAttachmentSyncDirection(long nativeHandle);

    private static native long nativeGetExtent(long nativeHandle);

    private static native long nativeGetInstanceId(long nativeHandle);

    private static native long nativeGetLayerOptions(long nativeHandle);

    private static native long nativeGetOutSpatialReference(long nativeHandle);

    private static native boolean nativeGetReturnAttachments(long nativeHandle);

    private static native boolean nativeGetSyncAnnotations(long nativeHandle);

    private static native boolean nativeGetSyncAttributeRules(long nativeHandle);

    private static native boolean nativeGetSyncContingentValues(long nativeHandle);

    private static native boolean nativeGetSyncDimensions(long nativeHandle);

    private static native int nativeGetSyncModel(long nativeHandle);

    private static native int nativeGetUtilityNetworkSyncMode(long nativeHandle);

    private static native void nativeSetAttachmentSyncDirection(long nativeHandle, int value);

    private static native void nativeSetExtent(long nativeHandle, long nativeHandleValue);

    private static native void nativeSetLayerOptions(long nativeHandle, long nativeHandleValue);

    private static native void nativeSetOutSpatialReference(long nativeHandle, long nativeHandleValue);

    private static native void nativeSetReturnAttachments(long nativeHandle, boolean value);

    private static native void nativeSetSyncAnnotations(long nativeHandle, boolean value);

    private static native void nativeSetSyncAttributeRules(long nativeHandle, boolean value);

    private static native void nativeSetSyncContingentValues(long nativeHandle, boolean value);

    private static native void nativeSetSyncDimensions(long nativeHandle, boolean value);

    private static native void nativeSetSyncModel(long nativeHandle, int value);

    private static native void nativeSetUtilityNetworkSyncMode(long nativeHandle, int value);

}
