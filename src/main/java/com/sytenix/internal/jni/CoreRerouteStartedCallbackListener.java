package com.sytenix.internal.jni;

/**
 * Receives the native RerouteStarted event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreRerouteStartedCallbackListener {
  void rerouteStarted();
}
