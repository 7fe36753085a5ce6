package com.sytenix.internal.jni;

/**
 * Receives the native Changed event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreChangedCallbackListener {
  void changed(CoreFeatureChangeType featureChangeType);
}
