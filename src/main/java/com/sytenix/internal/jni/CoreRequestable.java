package com.sytenix.internal.jni;

/**
 * Implemented by wrappers of native objects that issue requests the platform has to serve.
 */
public interface CoreRequestable {
  void setRequestRequiredCallback(CoreRequestRequiredCallbackListener requestRequiredCallbackListener);
}
