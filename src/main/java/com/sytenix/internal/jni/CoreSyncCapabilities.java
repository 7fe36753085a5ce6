package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Read-only wrapper over a native capabilities handle. It declares no native create call, so
 * instances get their handle from the factory. Each getter queries the native object on every
 * call, and nothing is cached.
 */
public class CoreSyncCapabilities implements Closeable {

    /**
     * Returns null for a zero handle. Otherwise the new instance takes ownership of the handle and
     * destroys it when disposed.
     */
    public static CoreSyncCapabilities createCoreSyncCapabilitiesFromHandle(
            long handle) {
        CoreSyncCapabilities result = null;
        if (handle != 0) {
            result = new CoreSyncCapabilities();
            if (result.mHandle != 0) {
                CoreSyncCapabilities.nativeDestroy(result.mHandle);
            }
            result.mHandle = handle;
        }
        return result;
    }

    // Disposed state.
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    // Disposes the class.
    private void disposeInner() {
        // Only the first dispose, close or finalizer call destroys the native object; later ones
        // do nothing.
        if (mDisposed.compareAndSet(false, true)) {

            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            // Afterwards getHandle returns 0, and every later getter passes that 0 to native code.
            mHandle = 0;
        }
    }

    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    @Override
    public void close() {
        dispose();
    }

    /**
     * Disposes the CoreSyncCapabilities.
     */
    public void dispose() {
        disposeInner();
    }

    @Override
    public void finalize() throws Throwable {
        // Only Exception is caught and logged; super.finalize runs either way.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreSyncCapabilities.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * <b>INTERNAL ONLY:</b> gets the handle property.
     *
     * @return the handle.
     */
    public long getHandle() {

        return mHandle;
    }

    /**
     * Indicates whether annotations are supported.
     */
    public boolean getSupportsAnnotations() {

        return nativeGetSupportsAnnotations(getHandle());
    }

    /**
     * Indicates whether asynchronous operations are supported.
     */
    public boolean getSupportsAsync() {

        return nativeGetSupportsAsync(getHandle());
    }

    /**
     * Indicates whether a sync direction for attachments is supported.
     */
    public boolean getSupportsAttachmentsSyncDirection() {

        return nativeGetSupportsAttachmentsSyncDirection(getHandle());
    }

    /**
     * Indicates whether attribute rules are supported.
     */
    public boolean getSupportsAttributeRules() {

        return nativeGetSupportsAttributeRules(getHandle());
    }

    /**
     * Indicates whether branch version reconcile is supported.
     */
    public boolean getSupportsBranchVersionReconcile() {

        return nativeGetSupportsBranchVersionReconcile(getHandle());
    }

    /**
     * Indicates whether contingent values are supported.
     */
    public boolean getSupportsContingentValues() {

        return nativeGetSupportsContingentValues(getHandle());
    }

    /**
     * Indicates whether dimensions are supported.
     */
    public boolean getSupportsDimensions() {

        return nativeGetSupportsDimensions(getHandle());
    }

    /**
     * Indicates whether registering existing data is supported.
     */
    public boolean getSupportsRegisteringExistingData() {

        return nativeGetSupportsRegisteringExistingData(getHandle());
    }

    /**
     * Indicates whether rollback on failure is supported.
     */
    public boolean getSupportsRollbackOnFailure() {

        return nativeGetSupportsRollbackOnFailure(getHandle());
    }

    /**
     * Indicates whether the sync direction can be specified.
     */
    public boolean getSupportsSyncDirectionControl() {

        return nativeGetSupportsSyncDirectionControl(getHandle());
    }

    /**
     * Indicates whether the geodatabase sync model is supported.
     */
    public boolean getSupportsSyncModelGeodatabase() {

        return nativeGetSupportsSyncModelGeodatabase(getHandle());
    }

    /**
     * Indicates whether the layer sync model is supported.
     */
    public boolean getSupportsSyncModelLayer() {

        return nativeGetSupportsSyncModelLayer(getHandle());
    }

    /**
     * Indicates whether the "none" sync model is supported.
     */
    public boolean getSupportsSyncModelNone() {

        return nativeGetSupportsSyncModelNone(getHandle());
    }

    /**
     * Indicates whether the utility network system is supported.
     */
    public boolean getSupportsUtilityNetworkSystem() {

        return nativeGetSupportsUtilityNetworkSystem(getHandle());
    }

    /**
     * Indicates whether the utility network topology is supported.
     */
    public boolean getSupportsUtilityNetworkTopology() {

        return nativeGetSupportsUtilityNetworkTopology(getHandle());
    }

    /**
     * Indicates whether utility network topology sync is supported.
     */
    public boolean getSupportsUtilityNetworkTopologySync() {

        return nativeGetSupportsUtilityNetworkTopologySync(getHandle());
    }

    /**
     * Indicates whether download-only utility network topology sync is supported.
     */
    public boolean getSupportsUtilityNetworkTopologySyncDownloadOnly() {

        return nativeGetSupportsUtilityNetworkTopologySyncDownloadOnly(getHandle());
    }

    public static native void nativeDestroy(long nativeHandle);

    private static native boolean nativeGetSupportsAnnotations(long nativeHandle);

    private static native boolean nativeGetSupportsAsync(long nativeHandle);

    private static native boolean nativeGetSupportsAttachmentsSyncDirection(long nativeHandle);

    private static native boolean nativeGetSupportsAttributeRules(long nativeHandle);

    private static native boolean nativeGetSupportsBranchVersionReconcile(long nativeHandle);

    private static native boolean nativeGetSupportsContingentValues(long nativeHandle);

    private static native boolean nativeGetSupportsDimensions(long nativeHandle);

    private static native boolean nativeGetSupportsRegisteringExistingData(long nativeHandle);

    private static native boolean nativeGetSupportsRollbackOnFailure(long nativeHandle);

    private static native boolean nativeGetSupportsSyncDirectionControl(long nativeHandle);

    private static native boolean nativeGetSupportsSyncModelGeodatabase(long nativeHandle);

    private static native boolean nativeGetSupportsSyncModelLayer(long nativeHandle);

    private static native boolean nativeGetSupportsSyncModelNone(long nativeHandle);

    private static native boolean nativeGetSupportsUtilityNetworkSystem(long nativeHandle);

    private static native boolean nativeGetSupportsUtilityNetworkTopology(long nativeHandle);

    private static native boolean nativeGetSupportsUtilityNetworkTopologySync(long nativeHandle);

    private static native boolean nativeGetSupportsUtilityNetworkTopologySyncDownloadOnly(long nativeHandle);

    static {
        // Runs when the class is initialized, before any native method here can be called.
        ArcGISEnvironment.initialize();
    }
}
