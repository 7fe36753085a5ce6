package com.sytenix.internal.jni;

/**
 * Receives the native ConnectionStatusChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreConnectionStatusChangedCallbackListener {
  void connectionStatusChanged(CoreConnectionStatus connectionStatus);
}
