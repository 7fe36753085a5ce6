package com.sytenix.internal.jni;

/**
 * Receives the native NavigationChanged event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreNavigationChangedCallbackListener {
  void navigationChanged(boolean isNavigating);
}
