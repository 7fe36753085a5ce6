/*
 * Converts between the enum's single constant and its native integer code 0; fromValue scans
 * values() and passes any other code to ErrorReporter.throwUnsupported with a message naming that
 * value.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

 public enum CoreAttachmentsFormInputType {
    DEFAULTATTACHMENTSFORMINPUT( 0);

  private final int mValue;

  CoreAttachmentsFormInputType(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  public static CoreAttachmentsFormInputType fromValue(int value) {
    for (CoreAttachmentsFormInputType t : values()) {
      if (value == t.mValue) {
        return t;
      }
    }
    ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreAttachmentsFormInputType.values()"));
    return null;
  }
}
