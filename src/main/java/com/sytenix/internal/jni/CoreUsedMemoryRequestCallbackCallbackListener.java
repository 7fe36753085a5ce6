package com.sytenix.internal.jni;

/**
 * Receives the native UsedMemoryRequestCallback event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreUsedMemoryRequestCallbackCallbackListener {
  void usedMemoryRequestCallback();
}
