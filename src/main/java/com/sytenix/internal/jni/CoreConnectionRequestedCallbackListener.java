package com.sytenix.internal.jni;

/**
 * Receives the native ConnectionRequested event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreConnectionRequestedCallbackListener {
  void connectionRequested();
}
