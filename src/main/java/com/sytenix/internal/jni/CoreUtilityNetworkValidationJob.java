/*
 * Wraps a native validation job handle; the factory adopts a nonzero handle, and getResult wraps
 * the result handle that native code reports.
 */
package com.sytenix.internal.jni;

public class CoreUtilityNetworkValidationJob extends CoreJob {
  private CoreUtilityNetworkValidationJob() {}
  public static CoreUtilityNetworkValidationJob createCoreUtilityNetworkValidationJobFromHandle(long handle) {
    if (handle != 0) {
      CoreUtilityNetworkValidationJob retVal = new CoreUtilityNetworkValidationJob();
      if (retVal.mHandle != 0) {
        CoreJob.nativeDestroy(retVal.mHandle);
      }
      retVal.mHandle = handle;
      return retVal;
    } else {
      return null;
    }
  }
  private static native long nativeGetResult(long handle);
  public CoreUtilityValidationResult getResult() {
    // getResult returns null whenever the native call yields handle 0.
    return CoreUtilityValidationResult.createCoreUtilityValidationResultFromHandle(nativeGetResult(getHandle()));
  }
}
