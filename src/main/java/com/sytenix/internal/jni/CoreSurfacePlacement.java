package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * The enumeration of surface placement modes.
 */
public enum CoreSurfacePlacement {

  /**
   * These ints are the native codes read by fromValue, so they must stay in step with native code.
   */
  DRAPEDBILLBOARDED(0),

  ABSOLUTE(1),

  RELATIVE(2),

  RELATIVETOSCENE(3),

  DRAPEDFLAT(4);

  /**
   * Linear scan over the constants. An unmatched value goes to ErrorReporter.throwUnsupported,
   * and null is returned only if that call does not throw.
   */
  public static CoreSurfacePlacement fromValue(int value) {
    CoreSurfacePlacement match = null;
    for (CoreSurfacePlacement enumValue : CoreSurfacePlacement.values()) {
      if (value == enumValue.getValue()) {
        match = enumValue;
        break;
      }
    }
    if (match != null) {
      return match;
    }
    ErrorReporter.throwUnsupported("Value " + value + " not found in CoreSurfacePlacement.values()");
    return null;
  }

  private final int mValue;

  CoreSurfacePlacement(int nativeInt) {
    mValue = nativeInt;
  }

  /**
   * Returns the native int value
   *
   * @return the native int value
   */
  public int getValue() {
    return mValue;
  }
}
