package com.sytenix.internal.jni;

/**
 * Receives the native ValueChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreValueChangedCallbackListener {
  void valueChanged(CoreElement value);
}
