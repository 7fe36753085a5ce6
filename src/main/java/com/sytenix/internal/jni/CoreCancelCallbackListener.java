package com.sytenix.internal.jni;

/**
 * Receives the native Cancel event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreCancelCallbackListener {
  void cancel();
}
