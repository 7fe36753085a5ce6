package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Here 0 is a valid code, NONE. Codes outside 0 to 2 go to ErrorReporter.throwUnsupported,
 * otherwise null is returned.
 */
public enum CoreUtilitySubnetworkControllerType {
  NONE(0),
  SOURCE(1),
  SINK(2);
  private final int mValue;
  CoreUtilitySubnetworkControllerType(int value) {
    this.mValue = value;
  }
  public static CoreUtilitySubnetworkControllerType fromValue(int value) {
    for( CoreUtilitySubnetworkControllerType ev : CoreUtilitySubnetworkControllerType.values()) {
      if( ev.getValue() == value ) return ev;
    }
    ErrorReporter.throwUnsupported("Value " + value + " not found in CoreUtilitySubnetworkControllerType.values()");
    return null;
  }
  public int getValue() { return this.mValue; }
}
