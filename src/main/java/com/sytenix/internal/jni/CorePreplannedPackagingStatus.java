/*
 * Maps native packaging status codes 0 to 3 to constants. fromValue searches values() for a match,
 * so fromValue(2) gives FAILED, while an unknown code such as 9 is reported through ErrorReporter
 * and yields null.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CorePreplannedPackagingStatus {
  UNKNOWN(0),
  PROCESSING(1),
  FAILED(2),
  COMPLETE(3);

  private final int mValue;

  CorePreplannedPackagingStatus(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  public static CorePreplannedPackagingStatus fromValue(int value) {
    for (CorePreplannedPackagingStatus type : CorePreplannedPackagingStatus.values()) {
      if (value == type.mValue) {
        return type;
      }
    }
    ErrorReporter.handleError(ErrorReporter.concat(value, "Value ", " not found in CorePreplannedPackagingStatus.values()"));
    return null;
  }


}
