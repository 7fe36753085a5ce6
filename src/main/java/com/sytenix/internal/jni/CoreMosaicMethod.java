/*
 * Maps integer codes from native code to mosaic method constants and back; each constant keeps the
 * code it was declared with.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreMosaicMethod {
  NONE(0), CENTER(1), NORTHWEST(2), NADIR(3), VIEWPOINT(4), ATTRIBUTE(5), LOCKRASTER(6), SEAMLINE(7);

  /**
   * Scans the eight constants in order, for example 3 returns NADIR; an unmatched code such as 9
   * falls through to the error report.
   */
  public static CoreMosaicMethod fromValue(int value) {
    CoreMosaicMethod retVal = null;
    CoreMosaicMethod val;
    for (int i = 0, length = values().length; i < length; ++i) {
      val = values()[i];
      if (value == val.mValue) {
        retVal = val;
        break;
      }
    }
    if (retVal == null) {
      // reports the unknown value; returns null if the report does not throw
      ErrorReporter.fail(ErrorReporter.concat(value, "Value ", " not found in CoreMosaicMethod.values()"));
    }
    return retVal;
  }

  public int getValue() {
    return mValue;
  }

  private final int mValue;

  private CoreMosaicMethod(int value) {
    mValue = value;
  }
}
