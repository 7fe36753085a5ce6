package com.sytenix.internal.jni;

/**
 * Receives the native DynamicEntityReceived event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreDynamicEntityReceivedCallbackListener {
  void dynamicEntityReceived(CoreDynamicEntityInfo coreDynamicEntityInfo);
}
