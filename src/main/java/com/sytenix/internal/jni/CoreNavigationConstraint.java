package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Specifies the navigation constraint applied when the user navigates a scene.
 */
public enum CoreNavigationConstraint {
  /**
   * The camera is free to take any orientation and position, including below the surface.
   */
  NONE(0),

  /**
   * The camera is constrained to stay above the surface of the ground.
   */
  STAYABOVE(1);

  /**
   * Codes map one-to-one: 0 is NONE and 1 is STAYABOVE. Any other code, such as 2, is passed to
   * throwUnsupported, and null is returned only if that call returns.
   */
  public static CoreNavigationConstraint fromValue(int value) {
    CoreNavigationConstraint match = null;
    for (CoreNavigationConstraint coreNavigationConstraint : CoreNavigationConstraint.values()) {
      if (coreNavigationConstraint.mValue == value) {
        match = coreNavigationConstraint;
        break;
      }
    }
    if (null != match) {
      return match;
    } else {
      ErrorReporter.throwUnsupported(ErrorReporter
          .concatWithInt(value, "Value ", " not found in CoreNavigationConstraint.values()"));
      return null;
    }
  }

  private CoreNavigationConstraint(int value) {
    mValue = value;
  }

  /**
   * The integer code matched by fromValue and returned by getValue.
   */
  private final int mValue;

  /**
   * Gets the value of the Enum.
   */
  public int getValue() {
    return mValue;
  }
}
