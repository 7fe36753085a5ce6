package com.sytenix.internal.jni;

/**
 * Receives the native DynamicEntityObservationPurged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreDynamicEntityObservationPurgedCallbackListener {
  void dynamicEntityObservationPurged(CoreDynamicEntityObservationInfo coreDynamicEntityObservationInfo);
}
