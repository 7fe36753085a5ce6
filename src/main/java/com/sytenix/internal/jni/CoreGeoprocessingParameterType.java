/*
 * Maps the eleven geoprocessing parameter kinds to the integers used by native code, from 0 for
 * GEOPROCESSINGBOOLEAN up to 10 for GEOPROCESSINGUNKNOWNPARAMETER.
 * CoreGeoprocessingParameter.createFromHandle switches on these to choose a wrapper class.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreGeoprocessingParameterType {
  GEOPROCESSINGBOOLEAN(0),
  GEOPROCESSINGDATAFILE(1),
  GEOPROCESSINGDATE(2),
  GEOPROCESSINGDOUBLE(3),
  GEOPROCESSINGFEATURES(4),
  GEOPROCESSINGLINEARUNIT(5),
  GEOPROCESSINGLONG(6),
  GEOPROCESSINGMULTIVALUE(7),
  GEOPROCESSINGRASTER(8),
  GEOPROCESSINGSTRING(9),
  GEOPROCESSINGUNKNOWNPARAMETER(10);

  public static CoreGeoprocessingParameterType fromValue(int value) {{
    CoreGeoprocessingParameterType enumValue = null;

    // Linear scan over values(): fromValue(8) stops at GEOPROCESSINGRASTER, while 11 matches
    // nothing and goes to the error report below.
    for (CoreGeoprocessingParameterType valueIter : CoreGeoprocessingParameterType.values()) {
      if (value == valueIter.getValue()) {
        enumValue = valueIter;
        break;
      }
    }

    if (enumValue != null) {
      return enumValue;
    } else {
      ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value,"Value ", " not found in CoreGeoprocessingParameterType.values()"));
    }
    return null;
  }}

  public int getValue() {
    return mValue;
  }


  private final int mValue;

  CoreGeoprocessingParameterType(int value) {
    mValue = value;
  }
}
