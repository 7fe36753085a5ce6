/*
 * Maps the two start-time uses, departure and arrival, to the codes 0 and 1; fromValue finds a
 * constant by its code and sends any other code to ErrorReporter.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreStartTimeUsage {
   DEPARTURETIME(0),
   ARRIVALTIME(1);
  

  CoreStartTimeUsage(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  public static CoreStartTimeUsage fromValue(int value) {
    for (CoreStartTimeUsage result : CoreStartTimeUsage.values()) {
      if (value == result.mValue) {
        return result;
      }
    }

    ErrorReporter.throwUnsupported("Value " + value + " not found in CoreStartTimeUsage.values()");

    return null;
  }

  private final int mValue;
}
