package com.sytenix.internal.jni;

/**
 * Receives the native PortalCreated event; the wrapper that registered it holds the listener weakly.
 */
public interface CorePortalCreatedCallbackListener {
  void portalCreated(CorePortal bingKeyLookupPortal);
}
