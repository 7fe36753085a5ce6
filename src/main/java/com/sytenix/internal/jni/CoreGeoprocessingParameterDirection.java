/*
 * Maps the two parameter directions to the integers used by native code and back. fromValue scans
 * values() in order, so fromValue(1) returns OUTPUT.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreGeoprocessingParameterDirection {
  INPUT(0),
  OUTPUT(1);

  public static CoreGeoprocessingParameterDirection fromValue(int value) {{
    CoreGeoprocessingParameterDirection enumValue = null;

    for (CoreGeoprocessingParameterDirection valueIter : CoreGeoprocessingParameterDirection.values()) {
      if (value == valueIter.getValue()) {
        enumValue = valueIter;
        break;
      }
    }

    if (enumValue != null) {
      return enumValue;
    } else {
      // An unmatched integer goes to ErrorReporter.throwUnsupported with a message that names it.
      // The return null below covers the path where that call returns.
      ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value,"Value ", " not found in CoreGeoprocessingParameterDirection.values()"));
    }
    return null;
  }}

  public int getValue() {
    return mValue;
  }


  private final int mValue;

  CoreGeoprocessingParameterDirection(int value) {
    mValue = value;
  }
}
