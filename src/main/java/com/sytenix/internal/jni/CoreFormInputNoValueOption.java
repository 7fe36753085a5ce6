package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreFormInputNoValueOption {
  /**
   * These integers, not the ordinals, are what getValue and fromValue exchange with native code.
   */
  SHOW(0),
  HIDE(1);

  private final int mValue;

  CoreFormInputNoValueOption(int value) {
    mValue = value;
  }

  /**
   * Linear search. An unmatched value goes to ErrorReporter.throwUnsupported, and null is
   * returned only if that call returns.
   */
  public static CoreFormInputNoValueOption fromValue(int value) {
    CoreFormInputNoValueOption foundEnum = null;
    for (CoreFormInputNoValueOption enumValue : values()) {
      if (value == enumValue.mValue) {
        foundEnum = enumValue;
        break;
      }
    }
    if(foundEnum != null) {
      return foundEnum;
    }
    ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreFormInputNoValueOption.values()"));
    return null;
  }

  public int getValue() {
    return mValue;
  }
}
