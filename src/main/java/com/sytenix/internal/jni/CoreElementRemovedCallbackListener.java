package com.sytenix.internal.jni;

/**
 * Receives the native ElementRemoved event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreElementRemovedCallbackListener {
  void elementRemoved(long index, CoreElement element_);
}
