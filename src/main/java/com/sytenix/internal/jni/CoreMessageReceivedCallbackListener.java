package com.sytenix.internal.jni;

/**
 * Receives the native MessageReceived event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreMessageReceivedCallbackListener {
  void messageReceived(CoreIPSInfoMessage message);
}
