package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

  /**
   * Enumerates the various types of Feature changes.
   */
  public enum CoreFeatureChangeType {

    GEOMETRY(1),//Geometry has changed.
    ATTRIBUTES(2),//Attributes have changed.
    /**
     * 3 equals 1 | 2, the value for both changes.
     */
    ATTRIBUTESANDGEOMETRY(3);//Both attributes and geometry has changed.

    private final int mValue;

    CoreFeatureChangeType(int v) {
      mValue = v;
    }

    public int getValue() {
      return mValue;
    }

    /**
     * Matches mValue, not ordinal(): 1 gives GEOMETRY although its ordinal is 0. Unmatched values
     * are reported and return null.
     */
    public static CoreFeatureChangeType fromValue(int ordinal) {
      CoreFeatureChangeType ret = null;
      for (CoreFeatureChangeType type : CoreFeatureChangeType.values()) {
        if (ordinal == type.mValue) {
          ret = type;
          break;
        }
      }

      if (ret == null)
        ErrorReporter.reportError(ErrorReporter.concat(ordinal, "Value ", " not found in CoreFeatureChangeType.values()"));

      return ret;
    }
  }
