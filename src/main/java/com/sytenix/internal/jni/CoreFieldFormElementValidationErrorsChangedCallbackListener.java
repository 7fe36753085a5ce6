package com.sytenix.internal.jni;

/**
 * Receives the native FieldFormElementValidationErrorsChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreFieldFormElementValidationErrorsChangedCallbackListener {
  void validationErrorsChanged(CoreArray validationErrors);
}
