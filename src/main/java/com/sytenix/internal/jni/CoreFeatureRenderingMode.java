/*
 * Maps the integer codes used at the native boundary to rendering-mode constants and back:
 * getValue returns a constant's code, and fromValue searches all constants for the matching code.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreFeatureRenderingMode {
    AUTOMATIC(0),
    STATIC(1),
    DYNAMIC(2)
  ;

  private final int mValue;

  private CoreFeatureRenderingMode(int value) {
    mValue = value;
  }

  public static CoreFeatureRenderingMode fromValue(int value) {
    CoreFeatureRenderingMode nativeToLocalEnum = null;
    for (CoreFeatureRenderingMode x : CoreFeatureRenderingMode.values()) {
      if (value == x.getValue()) {
        nativeToLocalEnum = x;
        break;
      }
    }
    if (nativeToLocalEnum != null) return nativeToLocalEnum;
    // A code that matches no constant, such as 3, is passed to ErrorReporter.fail, and null is
    // returned if control comes back.
    ErrorReporter.fail(ErrorReporter.concat(value, "Value ", " not found in CoreFeatureRenderingMode.values()"));
    return null;
  }

  public int getValue() {
    return mValue;
  }
}
