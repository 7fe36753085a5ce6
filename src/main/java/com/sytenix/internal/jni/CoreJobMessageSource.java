/*
 * Maps native message source codes 0 and 1 onto CLIENT and SERVICE; fromValue finds a constant by
 * scanning values() for its code.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreJobMessageSource {
  CLIENT(0),
  SERVICE(1);

  public static CoreJobMessageSource fromValue(int value) {

    CoreJobMessageSource result = null;

    for (CoreJobMessageSource element : CoreJobMessageSource.values()) {
      if (value == element.getValue()) {
        result = element;
        break;
      }
    }

    if (null != result) {
      return result;
    }

    
 // Any other code, such as 2 or -1, goes to ErrorReporter, and null is returned only if that call
 // comes back.
 ErrorReporter.throwUnsupported("Value " + value + " not found in CoreJobMessageSource.values()");
    return null;

  }

  private final int mValue;

  CoreJobMessageSource(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }
}
