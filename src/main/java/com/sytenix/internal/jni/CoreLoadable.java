package com.sytenix.internal.jni;

/**
 * Implemented by wrappers of native objects that load their metadata asynchronously. The native side
 * reports progress through the load-status and done-loading callbacks.
 */
public interface CoreLoadable {
  void cancelLoad();
  CoreError getLoadError();
  CoreLoadStatus getLoadStatus();
  void load();
  void retryLoad();
  void setDoneLoadingCallback(CoreDoneLoadingCallbackListener doneLoadingCallbackListener);
  void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener loadStatusChangedCallbackListener);
  void setRequestRequiredCallback(CoreRequestRequiredCallbackListener requestRequiredCallbackListener);
}
