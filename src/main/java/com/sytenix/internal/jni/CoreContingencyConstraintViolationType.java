package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Integer codes are shared with native code: WARNING is 0 and ERROR is 1.
 */
public enum CoreContingencyConstraintViolationType {
  WARNING(0),
  ERROR(1);

  private final int mValue;

  private CoreContingencyConstraintViolationType(int value) {
    mValue = value;
  }

  /**
   * Linear scan, e.g. 1 gives ERROR. Any other code goes to ErrorReporter.throwUnsupported, and
   * null follows only if that call returns.
   */
  public static CoreContingencyConstraintViolationType fromValue(int value) {
    CoreContingencyConstraintViolationType ret = null;
    for (CoreContingencyConstraintViolationType val : CoreContingencyConstraintViolationType.values()) {
      if (value == val.getValue()) {
        ret = val;
        break;
      }
    }
    if (ret != null) {
      return ret;
    }
    else {
      String errMessage = "Value " + String.valueOf(value) + " not found in CoreContingencyConstraintViolationType.values()";
      ErrorReporter.throwUnsupported(errMessage);
      return null;
    }
  }
  public int getValue() {
    return mValue;
  }

}
