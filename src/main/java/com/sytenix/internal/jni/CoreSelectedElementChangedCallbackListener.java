package com.sytenix.internal.jni;

/**
 * Receives the native SelectedElementChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreSelectedElementChangedCallbackListener {
  void selectedElementChanged(CoreGeometryEditorElement selectedElement);
}
