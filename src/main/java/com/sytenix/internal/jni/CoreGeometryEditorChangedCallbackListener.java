package com.sytenix.internal.jni;

/**
 * Receives the native GeometryEditorChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreGeometryEditorChangedCallbackListener {
  void geometryEditorChanged();
}
