package com.sytenix.internal.jni;

/**
 * Receives the native CredentialUpdated event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreCredentialUpdatedCallbackListener {
  void credentialUpdated(CoreArcGISCredential credential, String url);
}
