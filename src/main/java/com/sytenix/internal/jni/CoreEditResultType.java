/*
 * Maps the integer type codes that native code reports for an edit result, -1, 0 and 1, to enum
 * constants through a linear search in fromValue, and hands any other code to
 * ErrorReporter.throwUnsupported.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreEditResultType {
  UNKNOWN(-1),
  FEATUREEDITRESULT(0),
  EDITRESULT(1);

  private final int mValue;

  private CoreEditResultType(int value) {
    mValue = value;
  }

  public static CoreEditResultType fromValue(int value) {
    CoreEditResultType retval = null;
    for (CoreEditResultType e : values()) {
      if (value == e.mValue) {
        retval = e;
        break;
      }
    }
    if (retval == null) {
      ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreEditResultType.values()"));
    }
    return retval;
  }

  public int getValue() {
    return mValue;
  }
}
