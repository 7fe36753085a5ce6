/*
 * Maps native integer codes 0 through 15 to unit constants for length, decimal degrees and time.
 * fromValue scans values() linearly, so any code outside 0 to 15 goes to
 * ErrorReporter.throwUnsupported; for example, 16 gives a message naming 16.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

 public enum CoreAttributeUnit {
    UNKNOWN( 0),
    INCHES( 1),
    FEET( 2),
    YARDS( 3),
    MILES( 4),
    MILLIMETERS( 5),
    CENTIMETERS( 6),
    DECIMETERS( 7),
    METERS( 8),
    KILOMETERS( 9),
    NAUTICALMILES( 10),
    DECIMALDEGREES( 11),
    SECONDS( 12),
    MINUTES( 13),
    HOURS( 14),
    DAYS( 15);

  private final int mValue;

  CoreAttributeUnit(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  public static CoreAttributeUnit fromValue(int value) {
    for (CoreAttributeUnit t : values()) {
      if (value == t.mValue) {
        return t;
      }
    }
    ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreAttributeUnit.values()"));
    return null;
  }
}
