package com.sytenix.internal.jni;

/**
 * Receives the native LocationDataSourceHeadingChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreLocationDataSourceHeadingChangedCallbackListener {
  void headingChanged(double heading);
}
