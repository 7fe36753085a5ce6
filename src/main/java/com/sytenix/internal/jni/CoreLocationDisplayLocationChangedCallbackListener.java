package com.sytenix.internal.jni;

/**
 * Receives the native LocationDisplayLocationChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreLocationDisplayLocationChangedCallbackListener {
  void locationChanged(CoreLocation locationLocation);
}
