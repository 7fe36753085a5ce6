package com.sytenix.internal.jni;

/**
 * Receives the native ScaleChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreScaleChangedCallbackListener {
  void scaleChanged();
}
