package com.sytenix.internal.jni;

/**
 * Receives the native BeaconScannerStatusChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreBeaconScannerStatusChangedCallbackListener {
  void statusChanged(CoreBeaconScannerStatus beaconScannerStatus);
}
