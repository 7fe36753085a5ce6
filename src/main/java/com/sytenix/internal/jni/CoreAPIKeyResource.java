package com.sytenix.internal.jni;

/**
 * Implemented by wrappers of native objects that carry their own API key.
 */
public interface CoreAPIKeyResource {
  String getAPIKey();
  void setAPIKey(String value);
}
