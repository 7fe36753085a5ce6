package com.sytenix.internal.jni;

/**
 * Receives the native OAuthUserLogin event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreOAuthUserLoginCallbackListener {
  void OAuthUserLogin(CoreOAuthUserLoginPrompt promptInstance);
}
