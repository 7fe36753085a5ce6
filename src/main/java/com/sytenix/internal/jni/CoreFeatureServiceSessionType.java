/*
 * Converts between session-type constants and their integer codes. TRANSIENT is 0 and PERSISTENT
 * is 1, and fromValue searches the constants for the code it is given.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreFeatureServiceSessionType {
    TRANSIENT(0),
    PERSISTENT(1)
  ;

  private final int mValue;

  private CoreFeatureServiceSessionType(int value) {
    mValue = value;
  }

  public static CoreFeatureServiceSessionType fromValue(int value) {
    CoreFeatureServiceSessionType nativeToLocalEnum = null;
    for (CoreFeatureServiceSessionType x : CoreFeatureServiceSessionType.values()) {
      if (value == x.getValue()) {
        nativeToLocalEnum = x;
        break;
      }
    }
    if (nativeToLocalEnum != null) return nativeToLocalEnum;
    // Any code other than 0 or 1 is passed to ErrorReporter.fail, after which null is returned if
    // control comes back.
    ErrorReporter.fail(ErrorReporter.concat(value, "Value ", " not found in CoreFeatureServiceSessionType.values()"));
    return null;
  }

  public int getValue() {
    return mValue;
  }
}
