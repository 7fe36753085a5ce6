package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * RotationType specifies how rotation angles are interpreted.
 */
public enum CoreRotationType {
  /**
   * Angles in arithmetic form: 0 degrees is along 'east' and angle calculations follow standard arithmetic rules.
   */
  ARITHMETIC(0),
  /**
   * Angles in geographic form: 0 degrees represents north and 90 is east.
   */
  GEOGRAPHIC(1);

  private final int mValue;

  CoreRotationType(int value) {
    mValue = value;
  }

  /** @hide */
  public static CoreRotationType fromValue(int value) {
    CoreRotationType found = null;
    // Matches on the stored code, not ordinal(): ARITHMETIC is 0 and GEOGRAPHIC is 1.
    for (CoreRotationType candidate : values()) {
      if (value == candidate.mValue) {
        found = candidate;
        break;
      }
    }
    if (found != null) {
      return found;
    }
    ErrorReporter.fail(ErrorReporter.concat(value, "Value ", " not found in CoreRotationType.values()"));
    // Reached only if fail(...) returns; an unknown code then yields null.
    return null;
  }

  /** @hide */
  public int getValue() {
    return mValue;
  }
}
