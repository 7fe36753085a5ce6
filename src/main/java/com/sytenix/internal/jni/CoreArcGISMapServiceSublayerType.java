/*
 * Pairs each map service sublayer kind with the integer code the native side uses; getValue gives
 * the code and fromValue gives the constant.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * The kind of a sublayer entry in a map service.
 */
public enum CoreArcGISMapServiceSublayerType {
  UNKNOWN(-1),
  FEATURELAYER(0),
  RASTERLAYER(1),
  TABLE(2),
  GROUPLAYER(3),
  NETWORKANALYSISLAYER(4);

  private final int mValue;

  CoreArcGISMapServiceSublayerType(int value) {
    mValue = value;
  }

  /**
   * Finds the constant by a linear scan of the codes, e.g. 4 gives NETWORKANALYSISLAYER; an
   * unmatched code goes to ErrorReporter.throwUnsupported.
   */
  public static CoreArcGISMapServiceSublayerType fromValue(int value) {
    for (CoreArcGISMapServiceSublayerType type : CoreArcGISMapServiceSublayerType.values()) {
      if (type.mValue == value) {
        return type;
      }
    }
    ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreArcGISMapServiceSublayerType.values()"));
    return null;
  }

  public int getValue() {
    return mValue;
  }
}
