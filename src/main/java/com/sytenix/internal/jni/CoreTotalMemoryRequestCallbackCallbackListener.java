package com.sytenix.internal.jni;

/**
 * Receives the native TotalMemoryRequestCallback event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreTotalMemoryRequestCallbackCallbackListener {
  void totalMemoryRequestCallback();
}
