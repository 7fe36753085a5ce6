package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/** The type of edit operation performed on a feature.  */
public enum CoreEditOperation {
  /** Unknown or unset edit operation.  */
  UNKNOWN(-1),
  /** An add operation was performed.  */
  ADD(0),
  /** An update operation was performed.  */
  UPDATE(1),
  /** A delete operation was performed.  */
  DELETE(2);

  private final int mValue;

  private CoreEditOperation(int value) {
    mValue = value;
  }

  /**
   * Linear search over the constants. -1 maps to UNKNOWN rather than failing; any other unmatched
   * value goes to ErrorReporter.throwUnsupported.
   */
  public static CoreEditOperation fromValue(int value) {
    CoreEditOperation retval = null;
    for (CoreEditOperation e : values()) {
      if (value == e.mValue) {
        retval = e;
        break;
      }
    }
    if (retval == null) {
      ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreEditOperation.values()"));
    }
    return retval;
  }

  public int getValue() {
    return mValue;
  }
}
