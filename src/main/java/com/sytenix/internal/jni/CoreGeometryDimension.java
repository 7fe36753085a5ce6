/*
 * Maps native dimension codes to constants and back; for example, fromValue(2) gives AREA, and
 * getValue returns the code.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * The topological dimension of a geometry.
 */
public enum CoreGeometryDimension {
  UNKNOWN(-1),
  POINT(0),
  CURVE(1),
  AREA(2),
  VOLUME(3);

  private final int mValue;

  CoreGeometryDimension(int value) {
    mValue = value;
  }

  public static CoreGeometryDimension fromValue(int value) {
    for (CoreGeometryDimension type : CoreGeometryDimension.values()) {
      if (type.mValue == value) {
        return type;
      }
    }
    // Codes outside -1 to 3, such as 4, reach throwUnsupported; null follows only if that call
    // returns.
    ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreGeometryDimension.values()"));
    return null;
  }

  public int getValue() {
    return mValue;
  }
}
