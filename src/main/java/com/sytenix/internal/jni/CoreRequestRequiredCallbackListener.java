package com.sytenix.internal.jni;

/**
 * Receives the native RequestRequired event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreRequestRequiredCallbackListener {
  void requestRequired(CoreRequest request);
}
