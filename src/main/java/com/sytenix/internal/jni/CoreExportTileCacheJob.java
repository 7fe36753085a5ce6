/*
 * Job wrapper whose getResult asks native code for the produced tile cache handle and wraps it as
 * a CoreTileCache, giving null when the handle is 0. The factory adopts an existing native job
 * handle.
 */
package com.sytenix.internal.jni;

public class CoreExportTileCacheJob
        extends CoreJob {
    private static native long nativeGetResult(long handle);

    /**
     * Returns null for handle 0. Otherwise the new instance keeps the handle, first destroying any
     * handle it already held.
     */
    public static CoreExportTileCacheJob createCoreExportTileCacheJobFromHandle(long handle) {
        if (handle != 0L) {
            CoreExportTileCacheJob job = new CoreExportTileCacheJob();
            long previousHandle = job.mHandle;
            if (previousHandle != 0L) {
                nativeDestroy(previousHandle);
            }

            job.mHandle = handle;
            return job;
        }
        return null;
    }

    private CoreExportTileCacheJob() {
    }

    public CoreTileCache getResult() {
        long tileCacheHandle = nativeGetResult(this.getHandle());
        return CoreTileCache.createCoreTileCacheFromHandle(tileCacheHandle);
    }
}
