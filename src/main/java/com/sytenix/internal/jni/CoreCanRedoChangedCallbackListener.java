package com.sytenix.internal.jni;

/**
 * Receives the native CanRedoChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreCanRedoChangedCallbackListener {
  void canRedoChanged(boolean value);
}
