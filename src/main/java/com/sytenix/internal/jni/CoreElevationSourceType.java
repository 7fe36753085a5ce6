package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Each value must equal the integer code used by native code. fromValue depends on that mapping.
 */
public enum CoreElevationSourceType {
  UNKNOWN(0),
  ARCGISTILEDELEVATIONSOURCE(1),
  RASTERELEVATIONSOURCE(2),
  ;

  private final int mValue;

  CoreElevationSourceType(int value) {
    mValue = value;
  }

  /**
   * Linear scan over values(). A code with no match is handed to
   * ErrorReporter.throwUnsupported. The null return is reached only if that call returns.
   */
  public static CoreElevationSourceType fromValue(int value) {
    CoreElevationSourceType result = null;
    for (CoreElevationSourceType key : values()) {
      if (value == key.getValue()) {
        result = key;
        break;
      }
    }

    if (result != null) {
      return result;
    }

    ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreElevationSourceType.values()"));

    return null;
  }

  public int getValue() {
    return mValue;
  }

}
