package com.sytenix.internal.jni;

/**
 * Receives the native HasEditsChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreHasEditsChangedCallbackListener {
  void hasEditsChanged(boolean hasEdits);
}
