package com.sytenix.internal.jni;

/**
 * Receives the native EnsureOnlineMapHasRequestHandler event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreEnsureOnlineMapHasRequestHandlerCallbackListener {
  void ensureOnlineMapHasRequestHandler();
}
