package com.sytenix.internal.jni;

/**
 * Receives the native OAuthUserLogout event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreOAuthUserLogoutCallbackListener {
  void OAuthUserLogout(CoreOAuthUserLogoutPrompt promptInstance);
}
