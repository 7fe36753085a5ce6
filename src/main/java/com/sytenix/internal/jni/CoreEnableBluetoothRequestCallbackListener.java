package com.sytenix.internal.jni;

/**
 * Receives the native EnableBluetoothRequest event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreEnableBluetoothRequestCallbackListener {
  void enableBluetoothRequest();
}
