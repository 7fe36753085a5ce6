package com.sytenix.internal.jni;

/**
 * Receives the native TotalDurationCallback event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreTotalDurationCallbackCallbackListener {
  void totalDurationCallback();
}
