package com.sytenix.internal.jni;

/**
 * Receives the native TranslationFactorChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreTranslationFactorChangedCallbackListener {
  void translationFactorChanged();
}
