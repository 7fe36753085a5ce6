package com.sytenix.internal.jni;

/**
 * Receives the native CurrentPositionCallback event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreCurrentPositionCallbackCallbackListener {
  void currentPositionCallback();
}
