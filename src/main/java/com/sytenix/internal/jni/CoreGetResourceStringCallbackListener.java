package com.sytenix.internal.jni;

/**
 * Receives the native GetResourceString event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreGetResourceStringCallbackListener {
  void getResourceString(String bundleName, String id, CoreArray contents, CoreElementReference message);
}
