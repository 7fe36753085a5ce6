package com.sytenix.internal.jni;

/**
 * Receives the native FullTimeExtentChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreFullTimeExtentChangedCallbackListener {
  void fullTimeExtentChanged();
}
