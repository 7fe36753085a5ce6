package com.sytenix.internal.jni;

/**
 * Receives the native Info event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreInfoCallbackListener {
  void info();
}
