package com.sytenix.internal.jni;

/**
 * Receives the native JobStatusChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreJobStatusChangedCallbackListener {
  void statusChanged(CoreJobStatus jobStatus);
}
