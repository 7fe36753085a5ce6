package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

//This class should only be used internally.
public enum CoreRelationshipConstraintViolationType {
  NONE(0),
  CARDINALITY(1),
  ORPHANED(2);


  private final int mValue;

  CoreRelationshipConstraintViolationType(int value) {
    mValue = value;	}

  /**
   * Maps a native code back to its constant by scanning values() for a matching mValue. Unknown
   * codes go to ErrorReporter.throwUnsupported rather than to a default.
   */
  public static CoreRelationshipConstraintViolationType fromValue(int value) {
    CoreRelationshipConstraintViolationType enumerator = null;

    for (CoreRelationshipConstraintViolationType e: values())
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
      ErrorReporter.throwUnsupported("Value " + value + " not found in CoreRelationshipConstraintViolationType.values()");
      return null;
    }
  }

  public int getValue() {
    return mValue;
  }

}
