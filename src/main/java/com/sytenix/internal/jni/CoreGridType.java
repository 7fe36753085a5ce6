/*
 * Maps native grid type codes to constants: UNKNOWN is -1 and the four concrete grids are 0
 * through 3. fromValue(1) gives UTMGRID, and codes outside -1 to 3 go to the error reporter.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreGridType {
  UNKNOWN(-1),
  LATITUDELONGITUDEGRID(0),
  UTMGRID(1),
  MGRSGRID(2),
  USNGGRID(3);

  private final int mValue;

  CoreGridType(int val) {
    mValue = val;
  }

  public static CoreGridType fromValue(int val) {
    CoreGridType result = null;
    for(CoreGridType v : values()) {
      if ( val == v.mValue ) {
        result = v;
        break;
      }
    }
    if ( result == null ) ErrorReporter.throwUnsupported(ErrorReporter.concat(val, "Value ", " not found in CoreGridType.values()"));
    return result;
  }

  public int getValue() {
    return mValue;
  }
}
