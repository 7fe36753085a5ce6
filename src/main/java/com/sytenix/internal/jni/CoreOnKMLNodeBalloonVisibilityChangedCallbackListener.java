package com.sytenix.internal.jni;

/**
 * Receives the native OnKMLNodeBalloonVisibilityChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreOnKMLNodeBalloonVisibilityChangedCallbackListener {
  void onKMLNodeBalloonVisibilityChanged(CoreKMLNode node, boolean visible);
}
