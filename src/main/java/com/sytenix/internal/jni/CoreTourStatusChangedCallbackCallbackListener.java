package com.sytenix.internal.jni;

/**
 * Receives the native TourStatusChangedCallback event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreTourStatusChangedCallbackCallbackListener {
  void tourStatusChangedCallback(CoreKMLTourStatus kMLTourStatus);
}
