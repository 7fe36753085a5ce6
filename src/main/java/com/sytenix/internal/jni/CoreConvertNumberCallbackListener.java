package com.sytenix.internal.jni;

/**
 * Receives the native ConvertNumber event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreConvertNumberCallbackListener {
  void convertNumber(double number, int numericType, boolean isPositive, boolean isExponentialPositive, CoreElementReference result);
}
