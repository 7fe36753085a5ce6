/*
 * Wraps a native request handle. Because the constructor is private, instances come only from
 * createCoreServiceRequestFromHandle, which returns null for a zero handle.
 */
package com.sytenix.internal.jni;

/**
 * A service request.
 */
public class CoreServiceRequest extends CoreRequest {
  public static CoreServiceRequest createCoreServiceRequestFromHandle(long handle) {
    if (handle != 0L) {
      CoreServiceRequest obj = new CoreServiceRequest();
      if (obj.mHandle != 0) {
        CoreRequest.nativeDestroy(obj.mHandle);
      }

      obj.mHandle = handle;
      return obj;
    }
    return null;
  }

  private CoreServiceRequest() {
  }



}
