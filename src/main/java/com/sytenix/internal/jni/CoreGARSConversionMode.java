/*
 * Maps native codes 0 and 1 to the lower-left and center conversion modes, and getValue gives the
 * code back.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreGARSConversionMode {
  LOWERLEFT(0),
  CENTER(1);

  private final int mValue;

  CoreGARSConversionMode(int value) {
    mValue = value;
  }

  /**
   * An unmatched value goes to ErrorReporter.throwUnsupported; null follows only if that call
   * returns.
   */
  public static CoreGARSConversionMode fromValue(int value) {
    CoreGARSConversionMode foundEnum = null;
    for (CoreGARSConversionMode enumValue : values()) {
      if (value == enumValue.mValue) {
        foundEnum = enumValue;
        break;
      }
    }
    if(foundEnum != null) {
      return foundEnum;
    }
    // Reached only when no constant carries value, for example 2.
    ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreGARSConversionMode.values()"));
    return null;
  }

  public int getValue() {
    return mValue;
  }
}
