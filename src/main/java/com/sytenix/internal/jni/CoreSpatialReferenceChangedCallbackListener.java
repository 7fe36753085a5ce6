package com.sytenix.internal.jni;

/**
 * Receives the native SpatialReferenceChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreSpatialReferenceChangedCallbackListener {
  void spatialReferenceChanged();
}
