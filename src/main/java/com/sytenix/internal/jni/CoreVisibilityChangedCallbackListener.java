package com.sytenix.internal.jni;

/**
 * Receives the native VisibilityChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreVisibilityChangedCallbackListener {
  void visibilityChanged(boolean newVisibility);
}
