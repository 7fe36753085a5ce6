/*
 * Enumerates KML altitude modes by the integer code used on the native side; UNKNOWN holds -1 and
 * the others run from 0 to 2.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreKMLAltitudeMode {
      UNKNOWN(-1),
      CLAMPTOGROUND(0),
      RELATIVETOGROUND(1),
      ABSOLUTE(2);


  /**
   * Linear search over values(): 2 gives ABSOLUTE, while an unlisted code such as 3 is reported
   * and returns null.
   */
  public static CoreKMLAltitudeMode fromValue(int value) {
    for (CoreKMLAltitudeMode type : CoreKMLAltitudeMode.values()) {
      if (value == type.getValue()) {
        return type;
      }
    }

    ErrorReporter.reportError(ErrorReporter.concat(value, "Value ", " not found in CoreKMLAltitudeMode.values()"));
    return null;
  }

  CoreKMLAltitudeMode(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  private final int mValue;
}
