/*
 * Maps grid label positions to native int codes 0 through 6, in order from GEOGRAPHIC to ALLSIDES.
 * fromValue scans the constants to reverse this, so fromValue(4) gives TOPRIGHT, and an
 * out-of-range code goes to the error reporter.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreGridLabelPosition {
  GEOGRAPHIC(0),
  BOTTOMLEFT(1),
  BOTTOMRIGHT(2),
  TOPLEFT(3),
  TOPRIGHT(4),
  CENTER(5),
  ALLSIDES(6);

  private final int mValue;

  CoreGridLabelPosition(int val) {
    mValue = val;
  }

  public static CoreGridLabelPosition fromValue(int val) {
    CoreGridLabelPosition result = null;
    for(CoreGridLabelPosition v : values()) {
      if ( val == v.mValue ) {
        result = v;
        break;
      }
    }
    if ( result == null ) ErrorReporter.throwUnsupported(ErrorReporter.concat(val, "Value ", " not found in CoreGridLabelPosition.values()"));
    return result;
  }

  public int getValue() {
    return mValue;
  }
}
