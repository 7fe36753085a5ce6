package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Each constant carries the native integer code. An unknown code goes to
 * ErrorReporter.throwUnsupported, and fromValue returns null only if that call returns.
 */
public enum CoreUtilityPropagatorFunctionType {
  BITWISEAND(1),
  MAX(2),
  MIN(3);
  private final int mValue;
  CoreUtilityPropagatorFunctionType(int value) {
    this.mValue = value;
  }
  public static CoreUtilityPropagatorFunctionType fromValue(int value) {
    for( CoreUtilityPropagatorFunctionType ev : CoreUtilityPropagatorFunctionType.values()) {
      if( ev.getValue() == value ) return ev;
    }
    ErrorReporter.throwUnsupported("Value " + value + " not found in CoreUtilityPropagatorFunctionType.values()");
    return null;
  }
  public int getValue() { return this.mValue; }
}
