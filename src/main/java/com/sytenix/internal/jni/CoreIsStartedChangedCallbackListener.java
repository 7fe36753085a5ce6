package com.sytenix.internal.jni;

/**
 * Receives the native IsStartedChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreIsStartedChangedCallbackListener {
  void isStartedChanged(boolean value);
}
