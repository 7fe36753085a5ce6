package com.sytenix.internal.jni;

/**
 * Receives the native BeaconsDiscovered event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreBeaconsDiscoveredCallbackListener {
  void beaconsDiscovered(CoreArray beacons);
}
