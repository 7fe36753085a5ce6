/*
 * Maps native job message severity codes from -1 to 2 onto constants; fromValue finds a constant
 * by scanning values() for its code.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreJobMessageSeverity {
  UNKNOWN(-1),
  INFO(0),
  WARNING(1),
  ERROR(2);

  public static CoreJobMessageSeverity fromValue(int value) {

    CoreJobMessageSeverity result = null;

    for (CoreJobMessageSeverity element : CoreJobMessageSeverity.values()) {
      if (value == element.getValue()) {
        result = element;
        break;
      }
    }

    if (null != result) {
      return result;
    }

    
 // Codes with no constant, such as 3, go to ErrorReporter, and null is returned only if that call
 // comes back.
 ErrorReporter.throwUnsupported("Value " + value + " not found in CoreJobMessageSeverity.values()");
    return null;

  }

  private final int mValue;

  CoreJobMessageSeverity(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }
}
