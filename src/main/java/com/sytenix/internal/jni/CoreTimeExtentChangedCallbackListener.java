package com.sytenix.internal.jni;

/**
 * Receives the native TimeExtentChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreTimeExtentChangedCallbackListener {
  void timeExtentChanged();
}
