package com.sytenix.internal.jni;

/**
 * Receives the native OnKMLNetworkLinkMessageReceived event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreOnKMLNetworkLinkMessageReceivedCallbackListener {
  void onKMLNetworkLinkMessageReceived(CoreKMLNetworkLink networkLink, String message);
}
