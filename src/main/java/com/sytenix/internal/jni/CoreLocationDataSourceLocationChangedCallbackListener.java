package com.sytenix.internal.jni;

/**
 * Receives the native LocationDataSourceLocationChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreLocationDataSourceLocationChangedCallbackListener {
  void locationChanged(CoreLocation handle_location);
}
