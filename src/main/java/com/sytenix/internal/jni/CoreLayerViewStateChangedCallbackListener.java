package com.sytenix.internal.jni;

/**
 * Receives the native LayerViewStateChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreLayerViewStateChangedCallbackListener {
  void layerViewStateChanged(CoreLayer layer, CoreLayerViewState layerViewState);
}
