package com.sytenix.internal.jni;

/**
 * Receives the native DisableSensorRequest event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreDisableSensorRequestCallbackListener {
  void disableSensorRequest(CoreSensorType sensorType);
}
