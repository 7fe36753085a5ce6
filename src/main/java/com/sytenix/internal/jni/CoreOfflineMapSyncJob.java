package com.sytenix.internal.jni;

/**
 * An OfflineMapSyncJob object.
 */
public class CoreOfflineMapSyncJob extends CoreJob {

    // Methods
    private static native long nativeGetGeodatabaseDeltaInfos(long handle);
    private static native long nativeGetJobs(long handle);
    private static native long nativeGetParameters(long handle);
    private static native long nativeGetPortalItems(long handle);
    private static native long nativeGetResult(long handle);

    // Factory method for constructing new Java object from an existing native object
    public static CoreOfflineMapSyncJob createCoreOfflineMapSyncJobFromHandle(long handle)
    {
        // A zero handle gives null, not a job object.
        if (handle == 0)
            return null;
        // Any handle set during construction is destroyed first, so the instance owns exactly the
        // given handle.
        CoreOfflineMapSyncJob coreOfflineMapSyncJob = new CoreOfflineMapSyncJob();
        if (coreOfflineMapSyncJob.mHandle != 0)
            nativeDestroy(coreOfflineMapSyncJob.mHandle);
        coreOfflineMapSyncJob.mHandle = handle;
        return coreOfflineMapSyncJob;
    }

    // Retrieves the geodatabase sync task's geodatabase delta info.
    public CoreArrayObservable getGeodatabaseDeltaInfos()
    {
        long handle = nativeGetGeodatabaseDeltaInfos(getHandle());
        return CoreArrayObservable.createCoreArrayObservableFromHandle(handle);
    }

    // Returns the child jobs of the sync task.
    public CoreArrayObservable getJobs()
    {
        long handle = nativeGetJobs(getHandle());
        return CoreArrayObservable.createCoreArrayObservableFromHandle(handle);
    }

    // The parameters of the offline map task.
    public CoreOfflineMapSyncParameters getParameters()
    {
        long handle = nativeGetParameters(getHandle());
        // Each call builds a new wrapper that owns the returned handle and should be closed by the
        // caller. getResult does the same.
        return CoreOfflineMapSyncParameters.createCoreOfflineMapSyncParametersFromHandle(handle);
    }

    // Retrieves the portal items of the offline sync task.
    public CoreArrayObservable getPortalItems()
    {
        long handle = nativeGetPortalItems(getHandle());
        return CoreArrayObservable.createCoreArrayObservableFromHandle(handle);
    }

    // The task result.
    public CoreOfflineMapSyncResult getResult()
    {
        long handle = nativeGetResult(getHandle());
        return CoreOfflineMapSyncResult.createCoreOfflineMapSyncResultFromHandle(handle);
    }

    // Private default constructor. Instances are created through the factory method.
    private CoreOfflineMapSyncJob()
    {
    }
}
