package com.sytenix.internal.jni;

/**
 * Receives the native GeometryChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreGeometryChangedCallbackListener {
  void geometryChanged(CoreGeometry geometry);
}
