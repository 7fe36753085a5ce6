package com.sytenix.internal.jni;

/**
 * Receives the native Tile event; the wrapper that registered it holds the listener weakly.
 */
public interface CoreTileCallbackListener {
  void tile(CoreTileKey nativeTileKey);
}
