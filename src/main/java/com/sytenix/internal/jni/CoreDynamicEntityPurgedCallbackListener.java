package com.sytenix.internal.jni;

/**
 * Receives the native DynamicEntityPurged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreDynamicEntityPurgedCallbackListener {
  void dynamicEntityPurged(CoreDynamicEntityInfo coreDynamicEntityInfo);
}
