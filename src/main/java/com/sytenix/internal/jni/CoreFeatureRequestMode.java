/*
 * Converts between request-mode constants and their integer codes. getValue returns a constant's
 * code, and fromValue scans the constants in order, so fromValue(2) yields ONINTERACTIONNOCACHE.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreFeatureRequestMode {

  UNDEFINED(0),

  ONINTERACTIONCACHE(1),

  ONINTERACTIONNOCACHE(2),

  MANUALCACHE(3)
  ;

  private final int mValue;

  private CoreFeatureRequestMode(int value) {
    mValue = value;
  }

  public static CoreFeatureRequestMode fromValue(int value) {
    CoreFeatureRequestMode nativeToLocalEnum = null;
    for (CoreFeatureRequestMode x : CoreFeatureRequestMode.values()) {
      if (value == x.getValue()) {
        nativeToLocalEnum = x;
        break;
      }
    }
    if (nativeToLocalEnum != null) return nativeToLocalEnum;
    // An unknown code, such as 4 or -1, is reported through ErrorReporter.fail, and the method
    // then returns null.
    ErrorReporter.fail(ErrorReporter.concat(value, "Value ", " not found in CoreFeatureRequestMode.values()"));
    return null;
  }

  public int getValue() {
    return mValue;
  }
}
