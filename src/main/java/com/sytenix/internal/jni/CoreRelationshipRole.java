/*
 * Maps the native relationship-role codes to enum constants and back, with fromValue doing a
 * linear scan over values().
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

//This class should only be used internally.
public enum CoreRelationshipRole {
  /**
   * The -1 code means ordinals differ from codes. For example, ORIGIN has ordinal 2 but code 1, so
   * callers must use getValue and fromValue.
   */
  UNKNOWN(-1),
  DESTINATION(0),
  ORIGIN(1);


  private final int mValue;

  CoreRelationshipRole(int value) {
    mValue = value;	}

  /**
   * Unknown codes go to ErrorReporter.throwUnsupported.
   */
  public static CoreRelationshipRole fromValue(int value) {
    CoreRelationshipRole enumerator = null;

    for (CoreRelationshipRole e: values())
    {
      if (value == e.mValue)
      {
        enumerator = e;
        break;
    }
  }

    if (enumerator != null) {
      return enumerator;
    } else {
      ErrorReporter.throwUnsupported("Value " + value + " not found in CoreRelationshipRole.values()");
      return null;
    }
  }

  public int getValue() {
    return mValue;
  }

}
