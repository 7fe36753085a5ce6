package com.sytenix.internal.jni;

/**
 * Receives the native EnableSensorRequest event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreEnableSensorRequestCallbackListener {
  void enableSensorRequest(CoreSensorType sensorType);
}
