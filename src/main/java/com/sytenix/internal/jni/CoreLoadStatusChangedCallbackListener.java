package com.sytenix.internal.jni;

/**
 * Receives the native LoadStatusChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreLoadStatusChangedCallbackListener {
  void loadStatusChanged(CoreLoadStatus loadStatus);
}
