package com.sytenix.internal.jni;

/**
 * Receives the native OnKMLNodeRefreshStatusChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreOnKMLNodeRefreshStatusChangedCallbackListener {
  void onKMLNodeRefreshStatusChanged(CoreKMLNode node, CoreKMLRefreshStatus kMLRefreshStatus);
}
