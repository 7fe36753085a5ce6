package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Type to describe when the first polling attempt should occur.
 */
public enum CoreServicePollingDelay {

  // polling attempts occur after an increasing delay.
  INCREASINGDELAY(0),

  // polling attempts occur without delay.
  NODELAY(1),;

  /**
   * Integer code exchanged with native: INCREASINGDELAY is 0 and NODELAY is 1.
   */
  private final int mValue;

  private CoreServicePollingDelay(int value) {
    mValue = value;
  }

  /**
   * Linear search over values(). A value with no match goes to ErrorReporter.throwUnsupported
   * with a message built from it.
   */
  public static CoreServicePollingDelay fromValue(int value) {
    CoreServicePollingDelay returnVal = null;
    for (CoreServicePollingDelay item : values()) {
      if (value == item.mValue) {
        returnVal = item;
        break;
      }
    }

    if (returnVal == null) {
      ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreServicePollingDelay.values()"));
    }
    return returnVal;
  }

  public int getValue() {
    return mValue;
  }

}
