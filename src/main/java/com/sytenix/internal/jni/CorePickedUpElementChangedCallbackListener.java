package com.sytenix.internal.jni;

/**
 * Receives the native PickedUpElementChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CorePickedUpElementChangedCallbackListener {
  void pickedUpElementChanged(CoreGeometryEditorElement pickedUpElement);
}
