package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Information about the network service directions support.
 */
public enum CoreNetworkDirectionsSupport {
  /**
   * Directions support is unknown.
   */
  UNKNOWN(-1),

  /**
   * Directions are not supported.
   */
  UNSUPPORTED(0),

  /**
   * Directions are supported.
   */
  SUPPORTED(1);

  /**
   * Codes run from -1 (UNKNOWN) through 1 (SUPPORTED). Any other code, such as 2, goes to
   * throwUnsupported, and null follows only if that call returns.
   */
  public static CoreNetworkDirectionsSupport fromValue(int value) {
    CoreNetworkDirectionsSupport match = null;
    for (CoreNetworkDirectionsSupport coreNetworkDirectionsSupport : CoreNetworkDirectionsSupport.values()) {
      if (coreNetworkDirectionsSupport.mValue == value) {
        match = coreNetworkDirectionsSupport;
        break;
      }
    }
    if (null != match) {
      return match;
    } else {
      ErrorReporter.throwUnsupported(ErrorReporter
          .concatWithInt(value, "Value ", " not found in CoreNetworkDirectionsSupport.values()"));
      return null;
    }
  }

  private CoreNetworkDirectionsSupport(int value) {
    mValue = value;
  }

  private final int mValue;

  /**
   * Gets the value of the Enum.
   */
  public int getValue() {
    return mValue;
  }
}
