package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreInteractionDeviceType {
  MOUSE(0),
  TOUCH(1),
  STYLUS(2);

  private final int mValue;

  private CoreInteractionDeviceType(int value) {
    mValue = value;
  }

  /**
   * Maps a native int to its constant by linear search; an unknown value goes to
   * ErrorReporter.throwUnsupported with the value in its message.
   */
  public static CoreInteractionDeviceType fromValue(int value) {
    CoreInteractionDeviceType result = null;
    for (CoreInteractionDeviceType enumValue : values()) {
      if (value == enumValue.mValue) {
        result = enumValue;
        break;
      }
    }
    if (result == null) {
      ErrorReporter.throwUnsupported(
          ErrorReporter.concatWithInt(value, "Value ", " not found in CoreInteractionDeviceType.values()"));
    }
    return result;
  }

  public int getValue() {
    return mValue;
  }
}
