package com.sytenix.internal.jni;

/**
 * Receives the native LoadRequested event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreLoadRequestedCallbackListener {
  void loadRequested();
}
