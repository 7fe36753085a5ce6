package com.sytenix.internal.jni;

/**
 * Receives the native Disconnect event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreDisconnectCallbackListener {
  void disconnect();
}
