/*
 * Maps the two tiling schemes to the integer codes exchanged with native code, and back again.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreSceneViewTilingScheme {
  GEOGRAPHIC(0),
  WEBMERCATOR(1);
  private final int mValue;
  CoreSceneViewTilingScheme(int value) {
    mValue = value;
  }
  public int getValue() {
    return mValue;
  }
  /**
   * Searches values() in order. fromValue(1) returns WEBMERCATOR, while an unlisted code such as 2
   * goes to ErrorReporter.throwUnsupported, and null is returned only if that call returns.
   */
  public static CoreSceneViewTilingScheme fromValue(int value) {
    CoreSceneViewTilingScheme rv = null;
    for (CoreSceneViewTilingScheme e : CoreSceneViewTilingScheme.values()) {
      if (value == e.getValue()) {
          rv = e;
          break;
      }
    }
    if (null == rv) {
      ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreSceneViewTilingScheme.values()"));
      return null;
    }
    return rv;
  }
}
