package com.sytenix.internal.jni;

/**
 * Receives the native SpeechEngineReady event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreSpeechEngineReadyCallbackListener {
  void speechEngineReady(CoreElementReference auto_elementReference);
}
