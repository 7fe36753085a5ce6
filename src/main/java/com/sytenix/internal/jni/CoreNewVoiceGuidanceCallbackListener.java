package com.sytenix.internal.jni;

/**
 * Receives the native NewVoiceGuidance event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreNewVoiceGuidanceCallbackListener {
  void newVoiceGuidance(CoreVoiceGuidance auto_voiceGuidance);
}
