package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

// This class is used to define parameters of offline map sync process
public class CoreOfflineMapSyncParameters implements Closeable {

    // The handle will be reset to 0 when the object is closed or garbage collected.
    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    // This AtomicBoolean makes sure we don't double dispose of the same handle
    private final AtomicBoolean mDisposed = new AtomicBoolean();

    // Methods
    private static native long nativeCreate();
    public static native void nativeDestroy(long handle);
    private static native boolean nativeGetKeepGeodatabaseDeltas(long handle);
    private static native int nativeGetPreplannedScheduledUpdatesOption(long handle);
    private static native boolean nativeGetReconcileBranchVersion(long handle);
    private static native boolean nativeGetRollbackOnFailure(long handle);
    private static native int nativeGetSyncDirection(long handle);
    private static native void nativeSetKeepGeodatabaseDeltas(long handle, boolean keepGeodatabaseDeltas);
    private static native void nativeSetPreplannedScheduledUpdatesOption(long handle, int preplannedScheduledUpdatesOption);
    private static native void nativeSetReconcileBranchVersion(long handle, boolean reconcileBranchVersion);
    private static native void nativeSetRollbackOnFailure(long handle, boolean rollbackOnFailure);
    private static native void nativeSetSyncDirection(long handle, int syncDirection);

    // Default constructor
    public CoreOfflineMapSyncParameters()
    {
        // Each instance owns a fresh native parameters object until it is closed or finalized.
        mHandle = nativeCreate();
    }

    static {
        // Runs once when the class loads, before any native method of this class is called.
        ArcGISEnvironment.initialize();
    }

    // Factory method for constructing new Java object from an existing native object
    public static CoreOfflineMapSyncParameters createCoreOfflineMapSyncParametersFromHandle(long handle)
    {
        if (handle == 0)
            return null;
        // The default constructor has just created a native object. Destroying it before taking
        // the given handle keeps that object from leaking.
        CoreOfflineMapSyncParameters coreOfflineMapSyncParameters = new CoreOfflineMapSyncParameters();
        if (coreOfflineMapSyncParameters.mHandle != 0)
            nativeDestroy(coreOfflineMapSyncParameters.mHandle);
        coreOfflineMapSyncParameters.mHandle = handle;
        return coreOfflineMapSyncParameters;
    }

    private void disposeInner()
    {
        // Only the first of repeated or concurrent calls passes this test, so nativeDestroy runs
        // at most once.
        if (mDisposed.compareAndSet(false, true))
        {
            if (getHandle() != 0)
            {
                nativeDestroy(getHandle());
            }
            // After this, every getter and setter passes 0 as the handle.
            mHandle = 0;
        }
    }

    @Override public void close()
    {
        dispose();
    }

    public void dispose()
    {
        disposeInner();
    }

    @Override public void finalize() throws Throwable
    {
        try
        {
            // Exceptions are printed, never rethrown, and super.finalize still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreOfflineMapSyncParameters.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    // Native handle
    public long getHandle() {
        return mHandle;
    }

    // Specifies whether or not to keep the geodatabase deltas when the sync task completes.
    public boolean getKeepGeodatabaseDeltas() {
        return nativeGetKeepGeodatabaseDeltas(getHandle());
    }

    // The preplanned scheduled updates option.
    public CorePreplannedScheduledUpdatesOption getPreplannedScheduledUpdatesOption() {
        // The native int is mapped back through fromValue. This method adds no handling for an int
        // with no matching constant.
        int preplannedScheduledUpdatesOption = nativeGetPreplannedScheduledUpdatesOption(getHandle());
        return CorePreplannedScheduledUpdatesOption.fromValue(preplannedScheduledUpdatesOption);
    }

    // Specifies whether to reconcile the branch version.
    public boolean getReconcileBranchVersion() {
        return nativeGetReconcileBranchVersion(getHandle());
    }

    // Specifies if the sync job should be rolled back if it fails.
    public boolean getRollbackOnFailure() {
        return nativeGetRollbackOnFailure(getHandle());
    }

    // Specifies the mode of geodatabase synchronization.
    public CoreSyncDirection getSyncDirection() {
        int syncDirection = nativeGetSyncDirection(getHandle());
        return CoreSyncDirection.fromValue(syncDirection);
    }

    // Specifies whether or not to keep the geodatabase deltas when the sync task completes.
    public void setKeepGeodatabaseDeltas(boolean keepGeodatabaseDeltas) {
        nativeSetKeepGeodatabaseDeltas(getHandle(), keepGeodatabaseDeltas);
    }

    // The preplanned scheduled updates option.
    public void setPreplannedScheduledUpdatesOption(CorePreplannedScheduledUpdatesOption preplannedScheduledUpdatesOption) {
        // The option must not be null. getValue is called on it, so null throws
        // NullPointerException before native code is reached.
        nativeSetPreplannedScheduledUpdatesOption(getHandle(), preplannedScheduledUpdatesOption.getValue());
    }

    // Specifies whether to reconcile the branch version.
    public void setReconcileBranchVersion(boolean reconcileBranchVersion) {
        nativeSetReconcileBranchVersion(getHandle(), reconcileBranchVersion);
    }

    // Specifies if the sync job should be rolled back if it fails.
    public void setRollbackOnFailure(boolean rollbackOnFailure) {
        nativeSetRollbackOnFailure(getHandle(), rollbackOnFailure);
    }

    // Specifies the mode of geodatabase synchronization.
    public void setSyncDirection(CoreSyncDirection syncDirection) {
        // The direction must not be null, for the same reason as
        // setPreplannedScheduledUpdatesOption.
        nativeSetSyncDirection(getHandle(), syncDirection.getValue());
    }
}
