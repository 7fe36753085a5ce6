package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Represents the return type values.
 */
public enum CorePopupExpressionReturnType {
  /**
   * fromValue matches on the stored code, so constants may be reordered as long as each keeps its
   * code.
   */
  STRING(0),
  NUMBER(1),
  DICTIONARY(2);

  private final int mValue;

  CorePopupExpressionReturnType(
      final int value
  ) {
    mValue = value;
  }

  /**
   * Gets the enum from the integer code.
   */
  public static CorePopupExpressionReturnType fromValue(
      int value
  ) {
    for (CorePopupExpressionReturnType curEnum : CorePopupExpressionReturnType.values()) {
      if (value == curEnum.mValue) {
        return curEnum;
      }
    }

    // A code outside 0 to 2, such as 3, ends here.
    ErrorReporter.throwUnsupported(
        ErrorReporter.concatWithInt(
            value,
            "Value ",
            " not found in CorePopupExpressionReturnType.values()"));
    return null;
  }

  /**
   * Gets the integer code for the enum.
   */
  public int getValue() {
    return mValue;
  }
}
