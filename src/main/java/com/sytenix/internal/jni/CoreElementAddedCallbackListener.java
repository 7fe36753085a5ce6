package com.sytenix.internal.jni;

/**
 * Receives the native ElementAdded event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreElementAddedCallbackListener {
  void elementAdded(long index, CoreElement element_);
}
