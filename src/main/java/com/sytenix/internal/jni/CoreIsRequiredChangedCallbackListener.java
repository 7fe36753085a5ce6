package com.sytenix.internal.jni;

/**
 * Receives the native IsRequiredChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreIsRequiredChangedCallbackListener {
  void isRequiredChanged(boolean isRequired);
}
