/*
 * Maps the integer codes that native calls return to element-type constants and back. fromValue
 * scans values() in declaration order and returns the first constant with a matching code, so
 * codes must stay unique, and -1 maps to UNKNOWN.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Represents the element type.
 */
public enum CorePopupElementType {
  UNKNOWN(-1),
  TEXTPOPUPELEMENT(0),
  FIELDSPOPUPELEMENT(1),
  MEDIAPOPUPELEMENT(2),
  ATTACHMENTSPOPUPELEMENT(3),
  EXPRESSIONPOPUPELEMENT(4),
  RELATIONSHIPPOPUPELEMENT(5),
  UNSUPPORTEDPOPUPELEMENT(6),
  UTILITYASSOCIATIONSPOPUPELEMENT(7);

  private final int mValue;

  CorePopupElementType(
      final int value
  ) {
    mValue = value;
  }

  /**
   * Gets the enum from the integer code.
   */
  public static CorePopupElementType fromValue(
      int value
  ) {
    for (CorePopupElementType curEnum : CorePopupElementType.values()) {
      if (value == curEnum.mValue) {
        return curEnum;
      }
    }

    // An unmatched code, such as 8, is handed to ErrorReporter, and null is returned only if that
    // call comes back normally.
    ErrorReporter.throwUnsupported(
        ErrorReporter.concatWithInt(
            value,
            "Value ",
            " not found in CorePopupElementType.values()"));
    return null;
  }

  /**
   * Gets the integer code for the enum.
   */
  public int getValue() {
    return mValue;
  }
}
