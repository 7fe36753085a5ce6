package com.sytenix.internal.jni;

/**
 * Receives the native IsPausedChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreIsPausedChangedCallbackListener {
  void isPausedChanged();
}
