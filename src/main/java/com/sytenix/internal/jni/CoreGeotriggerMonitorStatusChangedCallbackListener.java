package com.sytenix.internal.jni;

/**
 * Receives the native GeotriggerMonitorStatusChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreGeotriggerMonitorStatusChangedCallbackListener {
  void statusChanged(CoreGeotriggerMonitorStatus geotriggerMonitorStatus);
}
