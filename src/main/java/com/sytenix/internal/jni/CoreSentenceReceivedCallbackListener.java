package com.sytenix.internal.jni;

/**
 * Receives the native SentenceReceived event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreSentenceReceivedCallbackListener {
  void sentenceReceived(String text);
}
