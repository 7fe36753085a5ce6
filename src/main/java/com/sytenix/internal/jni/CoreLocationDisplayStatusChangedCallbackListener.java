package com.sytenix.internal.jni;

/**
 * Receives the native LocationDisplayStatusChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreLocationDisplayStatusChangedCallbackListener {
  void statusChanged(boolean statusBool);
}
