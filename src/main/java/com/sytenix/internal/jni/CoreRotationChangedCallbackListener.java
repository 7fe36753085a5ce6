package com.sytenix.internal.jni;

/**
 * Receives the native RotationChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreRotationChangedCallbackListener {
  void rotationChanged();
}
