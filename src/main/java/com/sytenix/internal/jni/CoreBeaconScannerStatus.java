package com.sytenix.internal.jni;

import unnamed.CompatDelegate;
import unnamed.SpecialEffectsUtils;

public enum CoreBeaconScannerStatus {
  STOPPED(0), STARTING(1), STARTED(2), STOPPING(3), FAILEDTOSTART(4);

  private final int mValue;

  CoreBeaconScannerStatus(int value) {
    mValue = value;
  }

  /**
   * Linear search over the five constants. A code with no match goes to
   * CompatDelegate.throwUnsupported, and null is returned only if that call returns.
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
      CompatDelegate.throwUnsupported(SpecialEffectsUtils.concat(value, "Value ", " not found in CoreBeaconScannerStatus.values()"));
      return null;
    }
  }

  public int getValue() {
    return mValue;
  }
}
