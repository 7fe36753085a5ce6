/*
 * Maps the integer codes for add-rasters parameter kinds to enum constants and back, with
 * fromValue as the reverse lookup for codes read from native objects.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreAddRastersParametersType
{
  /**
   * Base add rasters parameters.
   */
  ADDRASTERSPARAMETERS(0),
  /**
   * Add rasters parameters used for frame cameras.
   */
  FRAMECAMERAADDRASTERSPARAMETERS(1);
  
  private final int mValue;
  
  CoreAddRastersParametersType(int value) {
    mValue = value;
  }
  
  public int getValue() {
    return mValue;
  }
  
  /**
   * Linear scan: 1 yields FRAMECAMERAADDRASTERSPARAMETERS, while an unknown code such as 2 goes to
   * ErrorReporter.throwUnsupported, and null comes back only if that call returns.
   */
  public static CoreAddRastersParametersType fromValue(int value) {
    CoreAddRastersParametersType foundValue = null;
    
    for (CoreAddRastersParametersType item : CoreAddRastersParametersType.values()) {
      if (value == item.getValue()) {
        foundValue = item;
        break;
      }
    }
    
    if (foundValue != null) {
      
      return foundValue;
    }
    
    ErrorReporter.throwUnsupported("Value " + value + " not found in CoreAddRastersParametersType.values()");
    return null;
  }
}
