package com.sytenix.internal.jni;

/**
 * Receives the native SnapChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreSnapChangedCallbackListener {
  void snapChanged(CoreSnapChangedInfo snapChangedInfo);
}
