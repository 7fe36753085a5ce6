package com.sytenix.internal.jni;

/**
 * Receives the native CancelRequest event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreCancelRequestCallbackListener {
  void cancelRequest();
}
