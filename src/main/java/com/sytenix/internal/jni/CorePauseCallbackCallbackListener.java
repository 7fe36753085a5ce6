package com.sytenix.internal.jni;

/**
 * Receives the native PauseCallback event; the wrapper that registered it holds the listener weakly.
 */
public interface CorePauseCallbackCallbackListener {
  void pauseCallback();
}
