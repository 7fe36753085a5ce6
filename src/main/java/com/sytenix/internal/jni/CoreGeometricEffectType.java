package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreGeometricEffectType {

  /**
   * -1 maps to UNKNOWN instead of being rejected by fromValue.
   */
  UNKNOWN(-1),

   DASHGEOMETRICEFFECT(0);

  private final int mValue;

  private CoreGeometricEffectType(int value) {
    mValue = value;
  }

  /**
   * Linear search over values(). An unmatched value is passed to ErrorReporter.throwUnsupported,
   * and null is returned if that call returns.
   */
  public static CoreGeometricEffectType fromValue(int value) {
    CoreGeometricEffectType result = null;
    for(CoreGeometricEffectType e: values()) {
      if(e.mValue == value) {
          result = e;
          break;
      }
    }
    if(result == null){
      String msg = ErrorReporter.concat(value, "Value ", " not found in CoreGeometricEffectType.values()");
      ErrorReporter.throwUnsupported(msg);
    }
    return result;
  }

  public int getValue() {
    return mValue;
  }

}
