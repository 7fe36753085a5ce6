package com.sytenix.internal.jni;

/**
 * Receives the native DynamicEntityObservationReceived event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreDynamicEntityObservationReceivedCallbackListener {
  void dynamicEntityObservationReceived(CoreDynamicEntityObservationInfo coreDynamicEntityObservationInfo);
}
