package com.sytenix.internal.jni;

/**
 * Receives the native DoneLoading event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreDoneLoadingCallbackListener {
  void doneLoading(CoreError error);
}
