package com.sytenix.internal.jni;

/**
 * Receives the native HoveredElementChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreHoveredElementChangedCallbackListener {
  void hoveredElementChanged(CoreElement hoveredElement);
}
