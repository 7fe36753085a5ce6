package com.sytenix.internal.jni;

/**
 * Receives the native SatellitesChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreSatellitesChangedCallbackListener {
  void satellitesChanged(CoreArray satellites);
}
