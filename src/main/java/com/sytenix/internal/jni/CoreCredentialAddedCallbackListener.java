package com.sytenix.internal.jni;

/**
 * Receives the native CredentialAdded event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreCredentialAddedCallbackListener {
  void credentialAdded(CoreArcGISCredential credential, String url);
}
