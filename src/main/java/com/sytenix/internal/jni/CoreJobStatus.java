/*
 * Maps native job status codes 0 to 5 onto constants; fromValue finds a constant by scanning
 * values(), so 2 gives PAUSED.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreJobStatus {
  NOTSTARTED(0),
  STARTED(1),
  PAUSED(2),
  SUCCEEDED(3),
  FAILED(4),
  CANCELING(5);

  public static CoreJobStatus fromValue(int value) {

    CoreJobStatus result = null;

    for (CoreJobStatus element : CoreJobStatus.values()) {
      if (value == element.getValue()) {
        result = element;
        break;
      }
    }

    if (null != result) {
      return result;
    }

    
 // Codes outside 0 to 5 go to ErrorReporter, and null is returned only if that call comes back.
 ErrorReporter.throwUnsupported("Value " + value + " not found in CoreJobStatus.values()");
    return null;

  }

  private final int mValue;

  CoreJobStatus(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }
}
