package com.sytenix.internal.jni;

/**
 * Receives the native DrawStatusChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreDrawStatusChangedCallbackListener {
  void drawStatusChanged(CoreDrawStatus drawStatus);
}
