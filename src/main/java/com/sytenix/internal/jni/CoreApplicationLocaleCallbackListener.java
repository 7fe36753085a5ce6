package com.sytenix.internal.jni;

/**
 * Receives the native ApplicationLocale event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreApplicationLocaleCallbackListener {
  void applicationLocale(CoreElementReference result);
}
