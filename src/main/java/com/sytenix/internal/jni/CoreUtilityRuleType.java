package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Codes run from 1 to 5. Any other value goes to ErrorReporter.throwUnsupported, and null follows
 * only if that call returns.
 */
public enum CoreUtilityRuleType {
  JUNCTIONJUNCTIONCONNECTIVITY(1),
  CONTAINMENT(2),
  ATTACHMENT(3),
  JUNCTIONEDGECONNECTIVITY(4),
  EDGEJUNCTIONEDGECONNECTIVITY(5);
  private final int mValue;
  CoreUtilityRuleType(int value) {
    this.mValue = value;
  }
  public static CoreUtilityRuleType fromValue(int value) {
    for( CoreUtilityRuleType ev : CoreUtilityRuleType.values()) {
      if( ev.getValue() == value ) return ev;
    }
    ErrorReporter.throwUnsupported("Value " + value + " not found in CoreUtilityRuleType.values()");
    return null;
  }
  public int getValue() { return this.mValue; }
}
