/*
 * Maps native color-ramp codes to constants, with NONE as -1 and the others 0 to 2, so codes are
 * not ordinal positions. fromValue(-1) returns NONE, and an unmatched code is reported through
 * ErrorReporter and gives null.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CorePresetColorRampType {
  NONE(-1),
  ELEVATION(0),
  DEMSCREEN(1),
  DEMLIGHT(2);

  private final int mValue;

  CorePresetColorRampType(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  public static CorePresetColorRampType fromValue(int value) {
    for (CorePresetColorRampType type : CorePresetColorRampType.values()) {
      if (value == type.mValue) {
        return type;
      }
    }
    ErrorReporter.handleError(ErrorReporter.concat(value, "Value ", " not found in CorePresetColorRampType.values()"));
    return null;
  }


}
