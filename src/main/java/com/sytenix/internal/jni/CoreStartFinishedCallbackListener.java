package com.sytenix.internal.jni;

/**
 * Receives the native StartFinished event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreStartFinishedCallbackListener {
  void startFinished(CoreError error);
}
