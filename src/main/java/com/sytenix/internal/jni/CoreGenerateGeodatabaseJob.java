/*
 * Wraps a native geodatabase generation job and returns the geodatabase it produced as a wrapped
 * handle.
 */
package com.sytenix.internal.jni;

public class CoreGenerateGeodatabaseJob extends CoreJob {

    /**
     * Private, so instances come only from the factory below, which adopts an existing native
     * handle.
     */
    private CoreGenerateGeodatabaseJob() {
    }

    public static CoreGenerateGeodatabaseJob createCoreGenerateGeodatabaseJobFromHandle(long handle) {
        CoreGenerateGeodatabaseJob obj = null;
        if (handle != 0) {
            obj = new CoreGenerateGeodatabaseJob();
            if (obj.mHandle != 0) {
                nativeDestroy(obj.mHandle);
            }
            obj.mHandle = handle;
        }
        return obj;
    }

    // The generated geodatabase.
    public CoreGeodatabase getResult() {
        return CoreGeodatabase.createCoreGeodatabaseFromHandle(nativeGetResult(getHandle()));
    }

    private static native long nativeGetResult(long nativeHandle);

}
