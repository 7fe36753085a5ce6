/*
 * Maps native scheduled-update option codes to constants, with 0 as NOUPDATES and 1 as
 * DOWNLOADALLUPDATES. fromValue scans values() in order; any other code, for example 2, is
 * reported through ErrorReporter and returns null.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CorePreplannedScheduledUpdatesOption {
  NOUPDATES(0),
  DOWNLOADALLUPDATES(1);

  private final int mValue;

  CorePreplannedScheduledUpdatesOption(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  public static CorePreplannedScheduledUpdatesOption fromValue(int value) {
    for (CorePreplannedScheduledUpdatesOption type : CorePreplannedScheduledUpdatesOption.values()) {
      if (value == type.mValue) {
        return type;
      }
    }
    ErrorReporter.handleError(ErrorReporter.concat(value, "Value ", " not found in CorePreplannedScheduledUpdatesOption.values()"));
    return null;
  }


}
