package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreArcGISCredentialType {
  TOKENCREDENTIAL(1), 
  PREGENERATEDTOKENCREDENTIAL(2), 
  OAUTHUSERCREDENTIAL(3), 
  OAUTHAPPLICATIONCREDENTIAL(4), 
  IAPCREDENTIAL(5);

  private final int mValue;
  CoreArcGISCredentialType(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  /**
   * Linear scan over the constants; an unmatched value such as 0 goes to ErrorReporter.fail, and
   * null is returned if that call returns.
   */
  public static CoreArcGISCredentialType fromValue(int value) {
    for (CoreArcGISCredentialType type : values()) {
      if (value == type.getValue())
        return type;
    }
    ErrorReporter.fail(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreArcGISCredentialType.values()"));
    return null;
  }
}
