package com.sytenix.internal.jni;

/**
 * Receives the native AllCredentialsRemoved event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreAllCredentialsRemovedCallbackListener {
  void allCredentialsRemoved();
}
