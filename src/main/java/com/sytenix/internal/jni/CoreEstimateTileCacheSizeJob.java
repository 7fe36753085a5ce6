/*
 * Job wrapper whose result is a tile cache size estimate. The factory adopts a native job handle,
 * and getResult wraps the handle native code returns as a CoreEstimateTileCacheSizeResult, or null
 * when that handle is 0.
 */
package com.sytenix.internal.jni;

public class CoreEstimateTileCacheSizeJob
        extends CoreJob {
    private static native long nativeGetResult(long handle);

    /**
     * A 0 handle yields null. Otherwise the private constructor's instance takes over the handle,
     * after any handle it already held is destroyed.
     */
    public static CoreEstimateTileCacheSizeJob createCoreEstimateTileCacheSizeJobFromHandle(long handle) {
        if (handle != 0L) {
            CoreEstimateTileCacheSizeJob job = new CoreEstimateTileCacheSizeJob();
            long previousHandle = job.mHandle;
            if (previousHandle != 0L) {
                nativeDestroy(previousHandle);
            }

            job.mHandle = handle;
            return job;
        }
        return null;
    }

    private CoreEstimateTileCacheSizeJob() {
    }

    public CoreEstimateTileCacheSizeResult getResult() {
        long resultHandle = nativeGetResult(this.getHandle());
        return CoreEstimateTileCacheSizeResult.createCoreEstimateTileCacheSizeResultFromHandle(resultHandle);
    }
}
