package com.sytenix.internal.jni;

/**
 * Receives the native IsEditableChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreIsEditableChangedCallbackListener {
  void isEditableChanged(boolean value);
}
