/*
 * Maps the integer type codes that native code reports for form inputs to constants, and getValue
 * turns a constant back into its code.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreFormInputType {
  /**
   * This is the only negative code. Codes are matched exactly, so a code such as 7 finds no
   * constant.
   */
  UNSUPPORTEDFORMINPUT(-1),
  BARCODESCANNERFORMINPUT(0),
  COMBOBOXFORMINPUT(1),
  DATETIMEPICKERFORMINPUT(2),
  RADIOBUTTONSFORMINPUT(3),
  SWITCHFORMINPUT(4),
  TEXTAREAFORMINPUT(5),
  TEXTBOXFORMINPUT(6);

  private final int mValue;

  CoreFormInputType(int value) {
    mValue = value;
  }

  /**
   * An unmatched value goes to ErrorReporter.throwUnsupported; the null below is returned only if
   * that call returns.
   */
  public static CoreFormInputType fromValue(int value) {
    CoreFormInputType foundEnum = null;
    for (CoreFormInputType enumValue : values()) {
      if (value == enumValue.mValue) {
        foundEnum = enumValue;
        break;
      }
    }
    if(foundEnum != null) {
      return foundEnum;
    }
    ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreFormInputType.values()"));
    return null;
  }

  public int getValue() {
    return mValue;
  }
}
