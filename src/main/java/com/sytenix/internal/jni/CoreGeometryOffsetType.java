/*
 * Maps native codes for offset corner joins to constants and back; for example, fromValue(2) gives
 * ROUNDED. There is no UNKNOWN constant here.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * How the corners of an offset geometry are joined.
 */
public enum CoreGeometryOffsetType {
  MITERED(0),
  BEVELLED(1),
  ROUNDED(2),
  SQUARED(3);

  private final int mValue;

  CoreGeometryOffsetType(int value) {
    mValue = value;
  }

  public static CoreGeometryOffsetType fromValue(int value) {
    for (CoreGeometryOffsetType type : CoreGeometryOffsetType.values()) {
      if (type.mValue == value) {
        return type;
      }
    }
    // Any code outside 0 to 3, including -1, reaches throwUnsupported; null follows only if that
    // call returns.
    ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreGeometryOffsetType.values()"));
    return null;
  }

  public int getValue() {
    return mValue;
  }
}
