/*
 * Wraps a native sync job handle as a CoreJob subtype, adding two getters that each pass the job's
 * handle to a native call and wrap the returned handle through the matching factory.
 */
package com.sytenix.internal.jni;

public class CoreSyncGeodatabaseJob extends CoreJob {

    public static CoreSyncGeodatabaseJob createCoreSyncGeodatabaseJobFromHandle(
            long handle) {
        CoreSyncGeodatabaseJob result = null;
        if (handle != 0) {
            result = new CoreSyncGeodatabaseJob();
            // The private constructor runs CoreJob's construction first; any nonzero handle left
            // by that is destroyed before the adopted one replaces it, so it is not leaked.
            if (result.mHandle != 0) {
                CoreJob.nativeDestroy(result.mHandle);
            }
            result.mHandle = handle;
        }
        return result;
    }

    /**
     * Private, so instances come only from the factory above.
     */
    private CoreSyncGeodatabaseJob() {

    }

    /**
     * Gets the geodatabase delta info of this job.
     */
    public CoreGeodatabaseDeltaInfo getGeodatabaseDeltaInfo() {

        long nativeHandle = nativeGetGeodatabaseDeltaInfo(getHandle());
        return CoreGeodatabaseDeltaInfo.createCoreGeodatabaseDeltaInfoFromHandle(nativeHandle);
    }

    /**
     * Gets the result of this job.
     */
    public CoreArray getResult() {

        long nativeHandle = nativeGetResult(getHandle());
        return CoreArray.createFromHandle(nativeHandle);
    }

    private static native long nativeGetGeodatabaseDeltaInfo(long nativeHandle);

    private static native long nativeGetResult(long nativeHandle);
}
