package com.sytenix.internal.jni;

/**
 * Receives the native IconUpdatedCallback event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreIconUpdatedCallbackCallbackListener {
  void iconUpdatedCallback();
}
