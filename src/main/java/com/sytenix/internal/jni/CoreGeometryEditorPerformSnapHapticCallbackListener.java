package com.sytenix.internal.jni;

/**
 * Receives the native GeometryEditorPerformSnapHaptic event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreGeometryEditorPerformSnapHapticCallbackListener {
  void geometryEditorPerformSnapHaptic(CoreSnapState snapState);
}
