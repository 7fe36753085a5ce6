package com.sytenix.internal.jni;

/**
 * Receives the native TotalDurationChangedCallback event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreTotalDurationChangedCallbackCallbackListener {
  void totalDurationChangedCallback(double totalDuration);
}
