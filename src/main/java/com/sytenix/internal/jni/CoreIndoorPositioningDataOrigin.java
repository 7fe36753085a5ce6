package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreIndoorPositioningDataOrigin {
  /**
   * These integers are exchanged with native through getValue and fromValue, so they must not be
   * renumbered.
   */
  GEODATABASE(0),
  POSITIONINGTABLE(1),
  SERVICEGEODATABASE(2);
  private final int mValue;
  private CoreIndoorPositioningDataOrigin(int val) {
    mValue = val;
  }
  /**
   * Linear scan over the constants. An unmatched value goes to ErrorReporter.throwUnsupported,
   * and null is returned only if that call returns.
   */
  static public CoreIndoorPositioningDataOrigin fromValue(int value) {
    for (final CoreIndoorPositioningDataOrigin temp : CoreIndoorPositioningDataOrigin.values()) {
      if (value == temp.mValue) {
        return temp;
      }
    }
    ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreIndoorPositioningDataOrigin.values()"));
    return null;
  }
  public int getValue() {
    return mValue;
  }
}
