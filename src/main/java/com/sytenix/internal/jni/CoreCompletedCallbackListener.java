package com.sytenix.internal.jni;

/**
 * Receives the native Completed event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreCompletedCallbackListener {
  void completed();
}
