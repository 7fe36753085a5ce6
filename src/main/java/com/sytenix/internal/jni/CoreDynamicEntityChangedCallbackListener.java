package com.sytenix.internal.jni;

/**
 * Receives the native DynamicEntityChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreDynamicEntityChangedCallbackListener {
  void dynamicEntityChanged(CoreDynamicEntityChangedInfo dynamicEntityChangedInfo);
}
