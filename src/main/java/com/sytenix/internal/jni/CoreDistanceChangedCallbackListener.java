package com.sytenix.internal.jni;

/**
 * Receives the native DistanceChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreDistanceChangedCallbackListener {
  void distanceChanged();
}
