package com.sytenix.internal.jni;

/**
 * Receives the native CanUndoChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreCanUndoChangedCallbackListener {
  void canUndoChanged(boolean value);
}
