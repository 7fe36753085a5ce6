package com.sytenix.internal.jni;

/**
 * Receives the native TrackingStatusChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreTrackingStatusChangedCallbackListener {
  void trackingStatusChanged(CoreTrackingStatus auto_trackingStatus);
}
