package com.sytenix.internal.jni;

/**
 * Receives the native DrawRequested event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreDrawRequestedCallbackListener {
  void drawRequested();
}
