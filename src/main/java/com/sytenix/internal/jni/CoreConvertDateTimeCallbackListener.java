package com.sytenix.internal.jni;

/**
 * Receives the native ConvertDateTime event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreConvertDateTimeCallbackListener {
  void convertDateTime(CoreDateTime dateTime, CoreDateTimeFormat dateTimeFormat, CoreElementReference result);
}
