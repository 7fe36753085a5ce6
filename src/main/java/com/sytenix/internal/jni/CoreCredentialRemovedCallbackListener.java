package com.sytenix.internal.jni;

/**
 * Receives the native CredentialRemoved event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreCredentialRemovedCallbackListener {
  void credentialRemoved(CoreArcGISCredential credential, String url);
}
