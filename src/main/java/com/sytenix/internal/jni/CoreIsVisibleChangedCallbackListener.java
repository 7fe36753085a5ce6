package com.sytenix.internal.jni;

/**
 * Receives the native IsVisibleChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreIsVisibleChangedCallbackListener {
  void isVisibleChanged(boolean isVisible);
}
