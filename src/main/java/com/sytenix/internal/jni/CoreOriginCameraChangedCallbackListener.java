package com.sytenix.internal.jni;

/**
 * Receives the native OriginCameraChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreOriginCameraChangedCallbackListener {
  void originCameraChanged();
}
