package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Codes start at 1, so 0 is not accepted. Unknown codes go to ErrorReporter.throwUnsupported, and
 * null is returned only if that returns.
 */
public enum CoreUtilityTerminalDirectionality {
  UNIDIRECTIONAL(1),
  BIDIRECTIONAL(2);
  private final int mValue;
  CoreUtilityTerminalDirectionality(int value) {
    this.mValue = value;
  }
  public static CoreUtilityTerminalDirectionality fromValue(int value) {
    for( CoreUtilityTerminalDirectionality ev : CoreUtilityTerminalDirectionality.values()) {
      if( ev.getValue() == value ) return ev;
    }
    ErrorReporter.throwUnsupported("Value " + value + " not found in CoreUtilityTerminalDirectionality.values()");
    return null;
  }
  public int getValue() { return this.mValue; }
}
