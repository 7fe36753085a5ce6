/*
 * Converts native update-mode codes 0 to 3 to constants, and getValue converts them back.
 * fromValue checks each constant in declaration order, so fromValue(3) returns
 * DOWNLOADSCHEDULEDUPDATESANDUPLOADNEWFEATURES; a code outside 0 to 3 goes to ErrorReporter and
 * null is returned.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CorePreplannedUpdateMode {
  NOUPDATES(0),
  SYNCWITHFEATURESERVICES(1),
  DOWNLOADSCHEDULEDUPDATES(2),
  DOWNLOADSCHEDULEDUPDATESANDUPLOADNEWFEATURES(3);

  private final int mValue;

  CorePreplannedUpdateMode(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  public static CorePreplannedUpdateMode fromValue(int value) {
    for (CorePreplannedUpdateMode type : CorePreplannedUpdateMode.values()) {
      if (value == type.mValue) {
        return type;
      }
    }
    ErrorReporter.handleError(ErrorReporter.concat(value, "Value ", " not found in CorePreplannedUpdateMode.values()"));
    return null;
  }


}
