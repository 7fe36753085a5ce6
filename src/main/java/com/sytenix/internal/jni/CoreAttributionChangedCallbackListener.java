package com.sytenix.internal.jni;

/**
 * Receives the native AttributionChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreAttributionChangedCallbackListener {
  void attributionChanged();
}
