package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreBeaconScannerStatus {
  STOPPED(0), STARTING(1), STARTED(2), STOPPING(3), FAILEDTOSTART(4);

  private final int mValue;

  CoreBeaconScannerStatus(int value) {
    mValue = value;
  }

  /**
   * Linear search over the five constants. A code with no match goes to
   * ErrorReporter.throwUnsupported, and null is returned only if that call returns.
   */
  public static CoreBeaconScannerStatus fromValue(int value) {
    CoreBeaconScannerStatus result = null;

    for (CoreBeaconScannerStatus e : CoreBeaconScannerStatus.values()) {
      if (value == e.mValue) {
        result = e;
        break;
      }
    }

    if (result != null) {
      return result;
    } else {
      ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreBeaconScannerStatus.values()"));
      return null;
    }
  }

  public int getValue() {
    return mValue;
  }
}
