package com.sytenix.internal.jni;

//! Executes a geoprocessing (GP) task.
//! 
public class CoreGeoprocessingJob extends CoreJob {
    //! Creates a CoreGeoprocessingJob instance with input handle.
    // @param handle The native handle.
    // @return The CoreGeoprocessingJob instance, or null if the handle is 0.
    //
    public static CoreGeoprocessingJob createCoreGeoprocessingJobFromHandle(long handle) {
        if (handle != 0)
        {
            // Any handle the new instance already holds is destroyed so that only the passed
            // handle is owned.
            CoreGeoprocessingJob coreGeoprocessingJob = new CoreGeoprocessingJob();
            if (coreGeoprocessingJob.mHandle != 0)
            {
                nativeDestroy(coreGeoprocessingJob.mHandle);
            }
            coreGeoprocessingJob.mHandle = handle;
            return coreGeoprocessingJob;
        }
        return null;
    }

    /**
     * Private, so instances exist only by wrapping a native handle through the factory above.
     */
    private CoreGeoprocessingJob() {}

    /**
     * The parameters used to run the job. 
     */
    public CoreGeoprocessingParameters getParameters() {
        return CoreGeoprocessingParameters.createCoreGeoprocessingParametersFromHandle(nativeGetParameters(this.getHandle()));
    }

    /**
     * The job's result or null if no result is available. 
     */
    public CoreGeoprocessingResult getResult() {
        // Null when native code returns a zero handle, meaning no result is available yet.
        return CoreGeoprocessingResult.createCoreGeoprocessingResultFromHandle(nativeGetResult(this.getHandle()));
    }

    //Native method declarations

    private static native long nativeGetParameters(long handle);

    private static native long nativeGetResult(long handle);
}
