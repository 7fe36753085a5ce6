package com.sytenix.internal.jni;

/**
 * Receives the native CurrentPositionChangedCallback event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreCurrentPositionChangedCallbackCallbackListener {
  void currentPositionChangedCallback(double currentPosition);
}
