/*
 * Maps the integer codes that the native layer uses for geometry builder kinds to constants and
 * back; fromValue searches values() linearly, and getValue gives the code to pass to native calls.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * The concrete type of a native geometry builder; CoreGeometryBuilder.createFromHandle dispatches on
 * it.
 */
public enum CoreGeometryBuilderType {
  UNKNOWN(-1),
  POINTBUILDER(1),
  ENVELOPEBUILDER(2),
  POLYLINEBUILDER(3),
  POLYGONBUILDER(4),
  MULTIPOINTBUILDER(5);

  private final int mValue;

  CoreGeometryBuilderType(int value) {
    mValue = value;
  }

  public static CoreGeometryBuilderType fromValue(int value) {
    for (CoreGeometryBuilderType type : CoreGeometryBuilderType.values()) {
      if (type.mValue == value) {
        return type;
      }
    }
    // A code matching no constant, such as 0 or 6, goes to ErrorReporter.throwUnsupported; null
    // comes back only if that call returns.
    ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreGeometryBuilderType.values()"));
    return null;
  }

  public int getValue() {
    return mValue;
  }
}
