package com.sytenix.internal.jni;

/**
 * Receives the native WarningChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreWarningChangedCallbackListener {
  void warningChanged(CoreError cppWarning);
}
