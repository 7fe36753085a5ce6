package com.sytenix.internal.jni;

/**
 * Receives the native RerouteCompleted event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreRerouteCompletedCallbackListener {
  void rerouteCompleted(CoreTrackingStatus auto_trackingStatus, CoreError auto_error);
}
