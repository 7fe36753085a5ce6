package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreGeodeticCurveType {

  GEODESIC(0), 

  LOXODROME(1), 

  GREATELLIPTIC(2), 

  NORMALSECTION(3), 

  SHAPEPRESERVING(4);

  private final int mValue;

  private CoreGeodeticCurveType(int value) {
    mValue = value;
  }

  /**
   * Linear search over values(). An unmatched value is passed to ErrorReporter.throwUnsupported,
   * and null is returned if that call returns.
   */
  public static CoreGeodeticCurveType fromValue(int value) {
    CoreGeodeticCurveType result = null;
    for(CoreGeodeticCurveType e: values()) {
      if(e.mValue == value) {
          result = e;
          break;
      }
    }
    if(result == null){
      String msg = ErrorReporter.concat(value, "Value ", " not found in CoreGeodeticCurveType.values()");
      ErrorReporter.throwUnsupported(msg);
    }
    return result;
  }

  public int getValue() {
    return mValue;
  }

}
