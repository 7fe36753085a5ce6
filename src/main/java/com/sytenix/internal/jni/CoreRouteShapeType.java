/*
 * Pairs each route shape type with a fixed integer code and finds the type again from that code.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * How the geometry of a solved route is shaped.
 */
public enum CoreRouteShapeType {
  NONE(0),
  STRAIGHTLINE(1),
  TRUESHAPEWITHMEASURES(2);

  private final int mValue;

  CoreRouteShapeType(int value) {
    mValue = value;
  }

  /**
   * Scans values() in order, so 2 gives TRUESHAPEWITHMEASURES.
   */
  public static CoreRouteShapeType fromValue(int value) {
    for (CoreRouteShapeType type : CoreRouteShapeType.values()) {
      if (type.mValue == value) {
        return type;
      }
    }
    // An unmatched code goes to ErrorReporter.throwUnsupported; null is returned only if that call
    // returns.
    ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreRouteShapeType.values()"));
    return null;
  }

  public int getValue() {
    return mValue;
  }
}
