/*
 * Maps the ADD, NEW and SUBTRACT selection modes to the integer codes 0 to 2 used in native calls.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreSelectionMode {
  ADD(0),
  NEW(1),
  SUBTRACT(2);
  private final int mValue;
  CoreSelectionMode(int value) {
    mValue = value;
  }
  public int getValue() {
    return mValue;
  }
  /**
   * fromValue(2) returns SUBTRACT. Codes outside 0 to 2 go to ErrorReporter.throwUnsupported, and
   * null is returned only if that call returns.
   */
  public static CoreSelectionMode fromValue(int value) {
    CoreSelectionMode rv = null;
    for (CoreSelectionMode e : CoreSelectionMode.values()) {
      if (value == e.getValue()) {
          rv = e;
          break;
      }
    }
    if (null == rv) {
      ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreSelectionMode.values()"));
      return null;
    }
    return rv;
  }
}
