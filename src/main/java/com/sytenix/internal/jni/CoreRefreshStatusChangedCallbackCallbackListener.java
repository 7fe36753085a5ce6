package com.sytenix.internal.jni;

/**
 * Receives the native RefreshStatusChangedCallback event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreRefreshStatusChangedCallbackCallbackListener {
  void refreshStatusChangedCallback();
}
