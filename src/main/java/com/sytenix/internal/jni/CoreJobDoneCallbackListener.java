package com.sytenix.internal.jni;

/**
 * Receives the native JobDone event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreJobDoneCallbackListener {
  void jobDone();
}
