package com.sytenix.internal.jni;

/**
 * Receives the native Completed event of a task; the task holds the listener weakly.
 */
public abstract class CoreCompletedCallbackListener {
  public abstract void completed();
}
