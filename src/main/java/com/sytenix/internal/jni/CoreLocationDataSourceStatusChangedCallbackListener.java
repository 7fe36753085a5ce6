package com.sytenix.internal.jni;

/**
 * Receives the native LocationDataSourceStatusChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreLocationDataSourceStatusChangedCallbackListener {
  void statusChanged(CoreLocationDataSourceStatus locationDataSourceStatus);
}
