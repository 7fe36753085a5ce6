package com.sytenix.internal.jni;

/**
 * Receives the native SubLayerContentChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreSubLayerContentChangedCallbackListener {
  void subLayerContentChanged();
}
