/*
 * Owns one native sync-parameter object through mHandle and exposes its direction, delta-keeping,
 * branch-reconcile, rollback and layer-option properties. Each getter and setter hands the handle
 * to a static native method, with CoreSyncDirection crossing as an int through getValue and
 * fromValue. The native object is either allocated by the public constructor or adopted by the
 * factory, and is released once by whichever of dispose, close or finalize runs first.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSyncGeodatabaseParameters implements Closeable {

    public static CoreSyncGeodatabaseParameters createCoreSyncGeodatabaseParametersFromHandle(
            long handle) {
        CoreSyncGeodatabaseParameters result = null;
        // A zero handle yields null rather than a wrapper around nothing.
        if (handle != 0) {
            result = new CoreSyncGeodatabaseParameters();
            // The public constructor has already called nativeCreate, so that fresh object is
            // destroyed here before the adopted handle overwrites it; without this every factory
            // call would leak one native object.
            if (result.mHandle != 0) {
                CoreSyncGeodatabaseParameters.nativeDestroy(result.mHandle);
            }
            result.mHandle = handle;
        }
        return result;
    }

    // Disposed state.
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    // Disposes the class.
    private void disposeInner() {
        // compareAndSet lets only the first caller through, so repeated dispose or close calls,
        // and a later finalize, never destroy the same handle twice.
        if (mDisposed.compareAndSet(false, true)) {

            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            // After disposal the handle is zero, and any later getter or setter passes zero to its
            // native method.
            mHandle = 0;
        }
    }

    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    public CoreSyncGeodatabaseParameters() {
        mHandle = nativeCreate();
    }

    @Override
    public void close() {
        dispose();
    }

    /**
     * Disposes the SyncGeodatabaseParameters.
     */
    public void dispose() {
        disposeInner();
    }

    @Override
    public void finalize() throws Throwable {
        // A failure during cleanup is printed rather than propagated, and the finally block still
        // runs the superclass finalizer.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreSyncGeodatabaseParameters.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Gets the synchronization direction of the geodatabase.
     */
    public CoreSyncDirection getGeodatabaseSyncDirection() {

        // The native int is mapped back to a constant; a code outside 0 to 3 goes to the error
        // reporter in fromValue.
        return CoreSyncDirection.fromValue(nativeGetGeodatabaseSyncDirection(getHandle()));
    }

    /**
     * <b>INTERNAL ONLY:</b> returns the native handle of the class.
     */
    public long getHandle() {

        return mHandle;
    }

    /**
     * Indicates whether geodatabase deltas should be kept.
     */
    public boolean getKeepGeodatabaseDeltas() {

        return nativeGetKeepGeodatabaseDeltas(getHandle());
    }

    /**
     * Gets the collection of sync layer options.
     */
    public CoreVector getLayerOptions() {

        long nativeHandle = nativeGetLayerOptions(getHandle());
        return CoreVector.createCoreVectorFromHandle(nativeHandle);
    }

    /**
     * Gets the reconcile branch version property.
     */
    public boolean getReconcileBranchVersion() {

        return nativeGetReconcileBranchVersion(getHandle());
    }

    /**
     * Gets the rollback on failure property.
     */
    public boolean getRollbackOnFailure() {

        return nativeGetRollbackOnFailure(getHandle());
    }

    /**
     * Sets the synchronization direction of the geodatabase.
     */
    public void setGeodatabaseSyncDirection(CoreSyncDirection syncDirection) {

        // syncDirection must be non-null, since getValue is called on it; for example, UPLOAD is
        // sent as 2.
        nativeSetGeodatabaseSyncDirection(getHandle(), syncDirection.getValue());
    }

    /**
     * Sets whether geodatabase deltas should be kept.
     */
    public void setKeepGeodatabaseDeltas(boolean keepGeodatabaseDeltas) {

        nativeSetKeepGeodatabaseDeltas(getHandle(), keepGeodatabaseDeltas);
    }

    /**
     * Sets the collection of sync layer options.
     */
    public void setLayerOptions(CoreVector layerOptions) {

        // A null vector is sent as handle 0; otherwise only the vector's handle crosses, and this
        // object does not take over disposing the vector.
        nativeSetLayerOptions(getHandle(), layerOptions != null ? layerOptions.getHandle() : 0);
    }

    /**
     * Sets the reconcile branch version property.
     */
    public void setReconcileBranchVersion(boolean reconcileBranchVersion) {

        nativeSetReconcileBranchVersion(getHandle(), reconcileBranchVersion);
    }

    /**
     * Sets the rollback on failure property.
     */
    public void setRollbackOnFailure(boolean rollbackOnFailure) {

        nativeSetRollbackOnFailure(getHandle(), rollbackOnFailure);
    }

    private static native long nativeCreate();

    public static native void nativeDestroy(long nativeHandle);

    private static native int nativeGetGeodatabaseSyncDirection(long nativeHandle);

    private static native boolean nativeGetKeepGeodatabaseDeltas(long nativeHandle);

    private static native long nativeGetLayerOptions(long nativeHandle);

    private static native boolean nativeGetReconcileBranchVersion(long nativeHandle);

    private static native boolean nativeGetRollbackOnFailure(long nativeHandle);

    private static native void nativeSetGeodatabaseSyncDirection(long nativeHandle, int syncDirection);

    private static native void nativeSetKeepGeodatabaseDeltas(long nativeHandle, boolean keepGeodatabaseDeltas);

    private static native void nativeSetLayerOptions(long nativeHandle, long layerOptions);

    private static native void nativeSetReconcileBranchVersion(long nativeHandle, boolean reconcileBranchVersion);

    private static native void nativeSetRollbackOnFailure(long nativeHandle, boolean rollbackOnFailure);

    static {
        ArcGISEnvironment.initialize();
    }
}
