/*
 * Maps return-type constants to and from the ints exchanged with native code: getValue gives a
 * constant's int, and fromValue searches the constants for a match.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreArcadeExpressionReturnType {
  AUTOMATIC(0),
  NUMBER(1),
  STRING(2),
  DICTIONARY(3),
  ANY(4),
  BOOLEAN(5),
  DATE(6),
  DATEONLY(7),
  TIMEONLY(8),
  TIMESTAMPOFFSET(9);

  private final int mValue;

  //------------------------------------------------------------------------------

  private CoreArcadeExpressionReturnType(int value) {
    mValue = value;
  }

  //------------------------------------------------------------------------------

  public static CoreArcadeExpressionReturnType fromValue(int value) {
    // Linear scan over the ten constants; for example, fromValue(2) returns STRING, while 10
    // matches none.
    for (CoreArcadeExpressionReturnType enumValue : CoreArcadeExpressionReturnType.values()) {
      if (value == enumValue.getValue())
        return enumValue;
    }

    // No constant has this value.
    ErrorReporter.fail(ErrorReporter.concat(value, "Value ", " not found in CoreArcadeExpressionReturnType.values()"));
    // Reached only if ErrorReporter.fail returns; the caller then gets null.
    return null;
  }

  //------------------------------------------------------------------------------

  public int getValue() {
    return mValue;
  }
}
