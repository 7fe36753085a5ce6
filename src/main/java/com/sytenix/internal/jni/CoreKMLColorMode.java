/*
 * Enumerates KML color modes, NORMAL as 0 and RANDOM as 1, matching the integer codes used by
 * native code.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreKMLColorMode {
      NORMAL(0),
      RANDOM(1);


  /**
   * There is no UNKNOWN constant here, so any code other than 0 or 1, such as -1, is reported and
   * null is returned.
   */
  public static CoreKMLColorMode fromValue(int value) {
    for (CoreKMLColorMode type : CoreKMLColorMode.values()) {
      if (value == type.getValue()) {
        return type;
      }
    }

    ErrorReporter.reportError(ErrorReporter.concat(value, "Value ", " not found in CoreKMLColorMode.values()"));
    return null;
  }

  CoreKMLColorMode(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  private final int mValue;
}
