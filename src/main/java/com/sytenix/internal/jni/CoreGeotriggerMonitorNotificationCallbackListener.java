package com.sytenix.internal.jni;

/**
 * Receives the native GeotriggerMonitorNotification event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreGeotriggerMonitorNotificationCallbackListener {
  void notification(CoreGeotriggerNotificationInfo cppNotification);
}
