package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Each constant carries the integer used by native code; lookups go through mValue, so reordering
 * constants does not change the mapping.
 */
public enum CoreExtrusionMode {
  NONE(0),
  MINIMUM(1),
  MAXIMUM(2),
  ABSOLUTEHEIGHT(3),
  BASEHEIGHT(4);

  private final int mValue;
  /**
   * Gets the integer value used in the native code interop for this enumeration value.
   *
   * @return Integer native code interop value
   */
  public int getValue() {
    return mValue;
  }

  /**
   * Converts an integer value used in the native code interop for this
   * enumeration to the corresponding enumeration value.
   *
   * @param value The native code interop value
   * @return Matching enumeration value
   */
  public static CoreExtrusionMode fromValue(int value) {
    // Linear scan over the five constants.
    for (CoreExtrusionMode enumValue : values()) {
      if (value == enumValue.getValue()) {
        return enumValue;
      }
    }
    // Unknown values are passed to ErrorReporter.throwUnsupported; null is returned only if that
    // call returns normally.
    ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreExtrusionMode.values()"));
    return null;
  }

  private CoreExtrusionMode(int value) {
    mValue = value;
  }
}
