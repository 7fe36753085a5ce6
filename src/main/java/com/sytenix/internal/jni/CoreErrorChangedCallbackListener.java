package com.sytenix.internal.jni;

/**
 * Receives the native ErrorChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreErrorChangedCallbackListener {
  void errorChanged(CoreError handle_error);
}
