package com.sytenix.internal.jni;

/**
 * Receives the native DisableBluetoothRequest event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreDisableBluetoothRequestCallbackListener {
  void disableBluetoothRequest();
}
