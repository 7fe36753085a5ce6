package com.sytenix.internal.jni;

/**
 * Receives the native DisconnectionRequested event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreDisconnectionRequestedCallbackListener {
  void disconnectionRequested();
}
