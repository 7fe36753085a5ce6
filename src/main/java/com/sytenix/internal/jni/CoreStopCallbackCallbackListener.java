package com.sytenix.internal.jni;

/**
 * Receives the native StopCallback event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreStopCallbackCallbackListener {
  void stopCallback();
}
