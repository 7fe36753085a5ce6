/*
 * Maps native codes 0 and 1 to the plain text and markdown constants, and getValue returns the
 * code.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreFormTextFormat {
  PLAINTEXT(0),
  MARKDOWN(1);

  private final int mValue;

  CoreFormTextFormat(int value) {
    mValue = value;
  }

  /**
   * An unmatched value goes to ErrorReporter.throwUnsupported; null follows only if that call
   * returns.
   */
  public static CoreFormTextFormat fromValue(int value) {
    CoreFormTextFormat foundEnum = null;
    // Scans the constants in declaration order and stops at the first whose code equals value.
    for (CoreFormTextFormat enumValue : values()) {
      if (value == enumValue.mValue) {
        foundEnum = enumValue;
        break;
      }
    }
    if(foundEnum != null) {
      return foundEnum;
    }
    ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreFormTextFormat.values()"));
    return null;
  }

  public int getValue() {
    return mValue;
  }
}
