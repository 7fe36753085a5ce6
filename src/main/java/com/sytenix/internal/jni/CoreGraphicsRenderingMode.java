/*
 * Maps rendering modes to the int codes used by native code, DYNAMIC 0 and STATIC 1. fromValue
 * scans the constants to reverse the mapping, so fromValue(1) gives STATIC.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreGraphicsRenderingMode {
  DYNAMIC(0),
  STATIC(1);

  private final int mValue;

  CoreGraphicsRenderingMode(int val) {
    mValue = val;
  }

  public static CoreGraphicsRenderingMode fromValue(int val) {
    CoreGraphicsRenderingMode result = null;
    for(CoreGraphicsRenderingMode v : values()) {
      if ( val == v.mValue ) {
        result = v;
        break;
      }
    }
    // For an unmatched code such as 2, the error reporter receives a message naming the value; if
    // that call returns, null is returned.
    if ( result == null ) ErrorReporter.throwUnsupported(ErrorReporter.concat(val, "Value ", " not found in CoreGraphicsRenderingMode.values()"));
    return result;
  }

  public int getValue() {
    return mValue;
  }
}
