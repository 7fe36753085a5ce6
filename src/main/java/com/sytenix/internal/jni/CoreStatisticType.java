package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreStatisticType {
   AVERAGE(0),
   COUNT(1),
   MAXIMUM(2),
   MINIMUM(3),
   STANDARDDEVIATION(4),
   SUM(5),
   VARIANCE(6);
  

  CoreStatisticType(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  /**
   * Looks up by stored code. An unmatched code goes to ErrorReporter.throwUnsupported with the
   * code in its message.
   */
  public static CoreStatisticType fromValue(int value) {
    for (CoreStatisticType result : CoreStatisticType.values()) {
      if (value == result.mValue) {
        return result;
      }
    }

    ErrorReporter.throwUnsupported("Value " + value + " not found in CoreStatisticType.values()");

    return null;
  }

  private final int mValue;
}
