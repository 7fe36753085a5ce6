package com.sytenix.internal.jni;

/**
 * Receives the native PitchChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CorePitchChangedCallbackListener {
  void pitchChanged();
}
