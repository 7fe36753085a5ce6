package com.sytenix.internal.jni;

/**
 * Receives the native MessageAdded event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreMessageAddedCallbackListener {
  void messageAdded(CoreJobMessage message);
}
