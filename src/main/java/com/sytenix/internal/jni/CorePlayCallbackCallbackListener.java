package com.sytenix.internal.jni;

/**
 * Receives the native PlayCallback event; the wrapper that registered it holds the listener weakly.
 */
public interface CorePlayCallbackCallbackListener {
  void playCallback();
}
