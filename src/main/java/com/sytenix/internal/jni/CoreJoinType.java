/*
 * Enumerates join kinds by the integer code exchanged with native code, with UNKNOWN holding -1.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreJoinType {
      UNKNOWN(-1),
      INNERJOIN(0),
      LEFTOUTERJOIN(1);


  /**
   * Scans values() in order: 1 gives LEFTOUTERJOIN, while 7 matches nothing, is passed to
   * ErrorReporter, and yields null.
   */
  public static CoreJoinType fromValue(int value) {
    for (CoreJoinType type : CoreJoinType.values()) {
      if (value == type.getValue()) {
        return type;
      }
    }

    ErrorReporter.reportError(ErrorReporter.concat(value, "Value ", " not found in CoreJoinType.values()"));
    return null;
  }

  CoreJoinType(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  private final int mValue;
}
