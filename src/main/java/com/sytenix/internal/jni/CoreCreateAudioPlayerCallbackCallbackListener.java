package com.sytenix.internal.jni;

/**
 * Receives the native CreateAudioPlayerCallback event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreCreateAudioPlayerCallbackCallbackListener {
  void createAudioPlayerCallback(String text);
}
