package com.sytenix.internal.jni;

/**
 * Receives the native BasemapChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreBasemapChangedCallbackListener {
  void basemapChanged(CoreBasemap converted0);
}
