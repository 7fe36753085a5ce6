/*
 * Maps group visibility modes to the native int codes INDEPENDENT 0, INHERITED 1 and EXCLUSIVE 2.
 * fromValue reverses this with a linear scan, so fromValue(2) gives EXCLUSIVE, and any other code
 * goes to the error reporter.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreGroupVisibilityMode {
  INDEPENDENT(0),
  INHERITED(1),
  EXCLUSIVE(2);

  private final int mValue;

  CoreGroupVisibilityMode(int val) {
    mValue = val;
  }

  public static CoreGroupVisibilityMode fromValue(int val) {
    CoreGroupVisibilityMode result = null;
    for(CoreGroupVisibilityMode v : values()) {
      if ( val == v.mValue ) {
        result = v;
        break;
      }
    }
    if ( result == null ) ErrorReporter.throwUnsupported(ErrorReporter.concat(val, "Value ", " not found in CoreGroupVisibilityMode.values()"));
    return result;
  }

  public int getValue() {
    return mValue;
  }
}
