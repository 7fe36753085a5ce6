package com.sytenix.internal.jni;

/**
 * Receives the native TitleChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreTitleChangedCallbackListener {
  void titleChanged(String text);
}
