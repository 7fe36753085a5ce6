package com.sytenix.internal.jni;

/**
 * Receives the native ProgressChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreProgressChangedCallbackListener {
  void progressChanged();
}
