package com.sytenix.internal.jni;

/**
 * Receives the native StartCallback event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreStartCallbackCallbackListener {
  void startCallback();
}
