package com.sytenix.internal.jni;

public class CoreJobRequest extends CoreRequest {

  /**
   * Private, so instances come only from the factory below.
   */
  private CoreJobRequest() {
    super();
  }

  /**
   * Create a CoreJobRequest and take ownership of the handle.
   * @param handle non-zero handle to a native CoreJobRequest.
   */
  public static CoreJobRequest createCoreJobRequestFromHandle(long handle) {

    // Return null if handle is 0.
    if (0 != handle) {
      CoreJobRequest obj = new CoreJobRequest();
      long oldHandle = obj.mHandle;
      // Delete handle if mHandle is non-zero.
      if (0 != oldHandle)
      {
        // Destroyed through CoreRequest because the native object is a request.
        CoreRequest.nativeDestroy(oldHandle);
      }
      
      obj.mHandle = handle;

      return obj;
    }

    return null;
  }



  }
