/*
 * Maps the integer codes used by native code to feature table kinds, with -1 as UNKNOWN.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreFeatureTableType {
  UNKNOWN(-1),
  FEATURETABLE(0),
  SERVICEFEATURETABLE(1),
  GEODATABASEFEATURETABLE(2),
  FEATURECOLLECTIONTABLE(3),
  SHAPEFILEFEATURETABLE(4),
  GEOPACKAGEFEATURETABLE(5),
  WFSFEATURETABLE(6),
  OGCFEATURECOLLECTIONTABLE(7);

  private final int mValue;

  private CoreFeatureTableType(int value) {
    this.mValue = value;
  }

  /**
   * Scans the constants in order, so 4 returns SHAPEFILEFEATURETABLE; a code with no constant,
   * such as 8, is reported through ErrorReporter, and null is returned if that call returns.
   */
  public static CoreFeatureTableType fromValue(int value) {
    CoreFeatureTableType result = null;
    CoreFeatureTableType[] values = CoreFeatureTableType.values();
    for (CoreFeatureTableType v : values) {
      if (value == v.mValue) {
        result = v;
        break;
      }
    }
    if (result != null) {
      return result;
    }
    ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreFeatureTableType.values()"));
    return null;
  }

  public int getValue() {
    return mValue;
  }
}
