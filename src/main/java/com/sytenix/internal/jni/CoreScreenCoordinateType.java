/*
 * Maps the DIPS and PIXELS coordinate types to the integer codes passed to and from native code.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreScreenCoordinateType {
  DIPS(0),
  PIXELS(1);
  private final int mValue;
  CoreScreenCoordinateType(int value) {
    mValue = value;
  }
  public int getValue() {
    return mValue;
  }
  /**
   * fromValue(0) gives DIPS and fromValue(1) gives PIXELS. Any other code goes to
   * ErrorReporter.throwUnsupported, with null returned only if that call returns.
   */
  public static CoreScreenCoordinateType fromValue(int value) {
    CoreScreenCoordinateType rv = null;
    for (CoreScreenCoordinateType e : CoreScreenCoordinateType.values()) {
      if (value == e.getValue()) {
          rv = e;
          break;
      }
    }
    if (null == rv) {
      ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreScreenCoordinateType.values()"));
      return null;
    }
    return rv;
  }
}
