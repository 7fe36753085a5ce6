/*
 * Maps the int color-type codes used by native code to enum constants and back.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreColorType {
  /**
   * -1 is a listed code, so fromValue(-1) returns UNKNOWN instead of reaching the error path.
   */
  UNKNOWN(-1),
  RGBCOLOR(0);

  private final int mValue;

  private CoreColorType(int value) {
    mValue = value;
  }

  /**
   * An unmatched code, e.g. 5, goes to ErrorReporter.throwUnsupported; null follows only if that
   * call returns.
   */
  public static CoreColorType fromValue(int value) {
    CoreColorType ret = null;
    // values() returns a new array on each call, so each lookup allocates one.
    for (CoreColorType val : CoreColorType.values()) {
      if (value == val.getValue()) {
        ret = val;
        break;
      }
    }
    if (ret != null) {
      return ret;
    }
    else {
      String errMessage = "Value " + String.valueOf(value) + " not found in CoreColorType.values()";
      ErrorReporter.throwUnsupported(errMessage);
      return null;
    }
  }
  public int getValue() {
    return mValue;
  }

}
