package com.sytenix.internal.jni;

/**
 * Receives the native ViewpointChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreViewpointChangedCallbackListener {
  void viewpointChanged();
}
