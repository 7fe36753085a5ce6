package com.sytenix.internal.jni;

/**
 * Receives the native TextChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreTextChangedCallbackListener {
  void textChanged(String jniText);
}
