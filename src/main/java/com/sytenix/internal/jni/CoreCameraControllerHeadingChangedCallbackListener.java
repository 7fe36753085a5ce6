package com.sytenix.internal.jni;

/**
 * Receives the native CameraControllerHeadingChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreCameraControllerHeadingChangedCallbackListener {
  void headingChanged();
}
