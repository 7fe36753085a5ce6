package com.sytenix.internal.jni;

public class CoreSceneRequest extends CoreRequest {
  /**
   * Sets no handle; instances come only from createCoreSceneRequestFromHandle.
   */
  private CoreSceneRequest() {
  }

  /**
   * A zero handle gives null. A leftover handle is released through CoreRequest.nativeDestroy, the
   * base class's destroy.
   */
  public static CoreSceneRequest createCoreSceneRequestFromHandle(long handle) {
    if(handle != 0) {
      CoreSceneRequest coreSceneRequest = new CoreSceneRequest();
      // Note: It's possible that the object already has a handle - it can
      //       either be from the mHandle initialization with nullptr
      //       in the constructor or if it was created earlier. We need to
      //       delete it then before using the new handle to avoid leaks.
      if(coreSceneRequest.mHandle != 0) {
        CoreRequest.nativeDestroy(coreSceneRequest.mHandle);
      }
      coreSceneRequest.mHandle = handle;
      return coreSceneRequest;
    }
    return null;
  }
}
