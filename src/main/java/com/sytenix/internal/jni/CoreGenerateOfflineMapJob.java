/*
 * Wraps a native offline-map generation job, a CoreJob subclass, and exposes read-only accessors
 * for its download path, child jobs, online map, parameters, overrides, result and task. Each
 * accessor fetches a handle from a static native getter and wraps it through the target type's own
 * factory, so every call builds a new Java wrapper.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreGenerateOfflineMapJob extends CoreJob {

   /**
    * Private, so instances come only from createCoreGenerateOfflineMapJobFromHandle.
    */
   private CoreGenerateOfflineMapJob() {}


    /**
     * Returns null for a zero handle; otherwise adopts globalHandle after destroying any handle
     * the private constructor left on the inherited mHandle.
     */
    public static CoreGenerateOfflineMapJob createCoreGenerateOfflineMapJobFromHandle(long globalHandle) {
        if (globalHandle != (long)0) {
            CoreGenerateOfflineMapJob job = new CoreGenerateOfflineMapJob();
            if (job.mHandle != (long)0) {
                nativeDestroy(job.mHandle);
            }
            job.mHandle = globalHandle;
            return job;
        } else {
            return null;
        }
    }
    
   public String getDownloadDirectoryPath() {
      byte[] global = nativeGetDownloadDirectoryPath(this.getHandle());
      // Native bytes are decoded as UTF-8; null passes through as null.
      return global != null ? new String(global, StandardCharsets.UTF_8) : null;
   }

   public CoreArrayObservable getJobs() {
      long globalHandle = nativeGetJobs(this.getHandle());
      return CoreArrayObservable.createCoreArrayObservableFromHandle(globalHandle);
   }

   public CoreMap getOnlineMap() {
      long globalHandle = nativeGetOnlineMap(this.getHandle());
      return CoreMap.createCoreMapFromHandle(globalHandle);
   }

   public CoreGenerateOfflineMapParameterOverrides getParameterOverrides() {
      long globalHandle = nativeGetParameterOverrides(this.getHandle());
      // The overrides, parameters and result factories in this package return null when the native
      // getter gives zero.
      return CoreGenerateOfflineMapParameterOverrides.createCoreGenerateOfflineMapParameterOverridesFromHandle(globalHandle);
   }

   public CoreGenerateOfflineMapParameters getParameters() {
      long globalHandle = nativeGetParameters(this.getHandle());
      return CoreGenerateOfflineMapParameters.createCoreGenerateOfflineMapParametersFromHandle(globalHandle);
   }

   public CoreGenerateOfflineMapResult getResult() {
      long globalHandle = nativeGetResult(this.getHandle());
      return CoreGenerateOfflineMapResult.createCoreGenerateOfflineMapResultFromHandle(globalHandle);
   }

   public CoreOfflineMapTask getTask() {
      long globalHandle = nativeGetTask(this.getHandle());
      return CoreOfflineMapTask.createCoreOfflineMapTaskFromHandle(globalHandle);
   }

   private static native byte[] nativeGetDownloadDirectoryPath(long handle);

   private static native long nativeGetJobs(long handle);

   private static native long nativeGetOnlineMap(long handle);

   private static native long nativeGetParameterOverrides(long handle);

   private static native long nativeGetParameters(long handle);

   private static native long nativeGetResult(long handle);

   private static native long nativeGetTask(long handle);
}
