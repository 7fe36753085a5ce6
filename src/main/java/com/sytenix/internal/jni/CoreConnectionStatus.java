package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Each constant carries the integer code exchanged with native code, so the numbers must stay in
 * step with it.
 */
public enum CoreConnectionStatus {
  DISCONNECTED(0),
  CONNECTING(1),
  CONNECTED(2),
  FAILED(3);

  private final int mValue;

  private CoreConnectionStatus(int value) {
    mValue = value;
  }

  /**
   * Linear scan, e.g. 3 gives FAILED. An unmatched code goes to ErrorReporter.throwUnsupported,
   * and null follows only if that call returns.
   */
  public static CoreConnectionStatus fromValue(int value) {
    CoreConnectionStatus ret = null;
    for (CoreConnectionStatus val : CoreConnectionStatus.values()) {
      if (value == val.getValue()) {
        ret = val;
        break;
      }
    }
    if (ret != null) {
      return ret;
    }
    else {
      String errMessage = "Value " + String.valueOf(value) + " not found in CoreConnectionStatus.values()";
      ErrorReporter.throwUnsupported(errMessage);
      return null;
    }
  }
  public int getValue() {
    return mValue;
  }

}
