package com.sytenix.internal.jni;

/**
 * Receives the native IssuedChallenge event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreIssuedChallengeCallbackListener {
  void issuedChallenge(CoreArcGISAuthenticationChallenge arcgisAuthenticationChallengeInstance);
}
