package com.sytenix.internal.jni;

/**
 * Receives the native EnsurePortalItemHasRequestHandler event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreEnsurePortalItemHasRequestHandlerCallbackListener {
  void ensurePortalItemHasRequestHandler();
}
