package com.sytenix.internal.jni;

/**
 * Receives the native TargetVisibilityChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreTargetVisibilityChangedCallbackListener {
  void targetVisibilityChanged(CoreLineOfSightTargetVisibility lineOfSightTargetVisibility);
}
