/*
 * Maps native geometry type codes to constants; CoreGeometry reads the code from a handle and
 * passes it through fromValue before choosing which subclass wrapper to build.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * The concrete type of a native geometry; CoreGeometry.createFromHandle dispatches on it.
 */
public enum CoreGeometryType {
  /**
   * Matched by fromValue, but CoreGeometry.createFromHandle has no case for it, so it is reported
   * there and gives null.
   */
  UNKNOWN(-1),
  POINT(1),
  ENVELOPE(2),
  POLYLINE(3),
  POLYGON(4),
  MULTIPOINT(5);

  private final int mValue;

  CoreGeometryType(int value) {
    mValue = value;
  }

  public static CoreGeometryType fromValue(int value) {
    for (CoreGeometryType type : CoreGeometryType.values()) {
      if (type.mValue == value) {
        return type;
      }
    }
    // Codes 0 and 6 or higher match nothing and go to throwUnsupported; null only if that returns.
    ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreGeometryType.values()"));
    return null;
  }

  public int getValue() {
    return mValue;
  }
}
