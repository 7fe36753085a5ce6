package com.sytenix.internal.jni;

/**
 * Receives the native FeatureFormValidationErrorsChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreFeatureFormValidationErrorsChangedCallbackListener {
  void validationErrorsChanged(CoreDictionary validationErrorsObj);
}
