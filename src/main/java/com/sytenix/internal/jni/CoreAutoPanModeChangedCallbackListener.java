package com.sytenix.internal.jni;

/**
 * Receives the native AutoPanModeChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreAutoPanModeChangedCallbackListener {
  void autoPanModeChanged(CoreLocationDisplayAutoPanMode enumAutoPanMode);
}
