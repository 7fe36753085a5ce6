package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * Represents an offline map job that downloads preplanned map areas.
 */
public class CoreDownloadPreplannedOfflineMapJob extends CoreJob
{
    /**
     * Private, so instances come only from createCoreDownloadPreplannedOfflineMapJobFromHandle.
     */
    private CoreDownloadPreplannedOfflineMapJob()
    {
    }

    public static CoreDownloadPreplannedOfflineMapJob createCoreDownloadPreplannedOfflineMapJobFromHandle(long handle)
    {
      if (handle == 0) { return null; }

      CoreDownloadPreplannedOfflineMapJob value = new CoreDownloadPreplannedOfflineMapJob();
      // Destroy any native object held by the new instance, then adopt the handle that was passed in.
      if (value.mHandle != 0)
      {
        // Uses CoreJob.nativeDestroy because this class declares no destroy of its own.
        CoreJob.nativeDestroy(value.mHandle);
      }
      value.mHandle = handle;
      return value;
    }


  // The path of the download directory.
    public String getDownloadDirectoryPath()
    {
      // A null byte array maps to a null path; otherwise the bytes are decoded as UTF-8.
      byte[] rawNativeString = nativeGetDownloadDirectoryPath(getHandle());
      if (rawNativeString != null) {
         return new String(rawNativeString, StandardCharsets.UTF_8);
      }
      return null;
    }

  // The online map used by the job.
    public CoreMap getOnlineMap()
    {
      return CoreMap.createCoreMapFromHandle(nativeGetOnlineMap(getHandle()));
    }

  // The parameters used for downloading the preplanned map.
    public CoreDownloadPreplannedOfflineMapParameters getParameters()
    {
      // Returns null when native code gives handle 0, because the factory checks for zero.
      return CoreDownloadPreplannedOfflineMapParameters.createCoreDownloadPreplannedOfflineMapParametersFromHandle(nativeGetParameters(getHandle()));
    }

  // Gets the result of the job.
    public CoreDownloadPreplannedOfflineMapResult getResult()
    {
      // Returns null when native code reports handle 0, because the result factory checks for
      // zero. Each call wraps the returned handle in a new Java object.
      return CoreDownloadPreplannedOfflineMapResult.createCoreDownloadPreplannedOfflineMapResultFromHandle(nativeGetResult(getHandle()));
    }

  // The offline map task of the job.
    public CoreOfflineMapTask getTask()
    {
      return CoreOfflineMapTask.createCoreOfflineMapTaskFromHandle(nativeGetTask(getHandle()));
    }


    //
    // Native methods
    //

    private static native byte[] nativeGetDownloadDirectoryPath(long handle);
    private static native long nativeGetOnlineMap(long handle);
    private static native long nativeGetParameters(long handle);
    private static native long nativeGetResult(long handle);
    private static native long nativeGetTask(long handle);
}
