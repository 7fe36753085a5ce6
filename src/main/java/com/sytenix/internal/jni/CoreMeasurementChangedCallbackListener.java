package com.sytenix.internal.jni;

/**
 * Receives the native MeasurementChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreMeasurementChangedCallbackListener {
  void measurementChanged(CoreDistance coreHorizontalDistance, CoreDistance coreVerticalDistance, CoreDistance coreDirectDistance);
}
