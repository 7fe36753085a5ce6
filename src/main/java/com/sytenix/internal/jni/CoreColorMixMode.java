package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Each constant carries the integer code exchanged with native code, so the numbers must stay in
 * step with it.
 */
public enum CoreColorMixMode {
  MULTIPLY(0),
  REPLACE(1),
  TINT(2);

  private final int mValue;

  private CoreColorMixMode(int value) {
    mValue = value;
  }

  /**
   * Linear scan over the constants, e.g. 2 gives TINT. An unmatched code goes to
   * ErrorReporter.throwUnsupported, and null follows only if that call returns.
   */
  public static CoreColorMixMode fromValue(int value) {
    CoreColorMixMode ret = null;
    for (CoreColorMixMode val : CoreColorMixMode.values()) {
      if (value == val.getValue()) {
        ret = val;
        break;
      }
    }
    if (ret != null) {
      return ret;
    }
    else {
      String errMessage = "Value " + String.valueOf(value) + " not found in CoreColorMixMode.values()";
      ErrorReporter.throwUnsupported(errMessage);
      return null;
    }
  }
  public int getValue() {
    return mValue;
  }

}
