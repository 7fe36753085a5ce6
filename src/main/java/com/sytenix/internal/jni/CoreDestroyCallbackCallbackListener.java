package com.sytenix.internal.jni;

/**
 * Receives the native DestroyCallback event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreDestroyCallbackCallbackListener {
  void destroyCallback();
}
