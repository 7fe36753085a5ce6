/*
 * Maps native integer codes to pixel types: UNKNOWN is -1 and the rest run 0 to 10 in declaration
 * order.
 */
package com.sytenix.internal.jni;

public enum CorePixelType {
  UNKNOWN(-1),UINT1(0),UINT2(1),UINT4(2),UINT8(3),INT8(4),UINT16(5),INT16(6),UINT32(7),INT32(8),FLOAT32(9),FLOAT64(10);
  private final int mValue;

  CorePixelType(int value) {
    mValue = value;
  }

  public static com.sytenix.internal.jni.CorePixelType fromValue(int value) {
    com.sytenix.internal.jni.CorePixelType found = null;
    com.sytenix.internal.jni.CorePixelType[] enumAsArray = com.sytenix.internal.jni.CorePixelType.values();
    // Linear scan, for example 3 returns UINT8.
    for (int i = 0, size = enumAsArray.length; i < size; i++) {
      com.sytenix.internal.jni.CorePixelType possible = enumAsArray[i];
      if (value == possible.getValue()) {
        found = possible;
        break;
      }
    }
    if (found != null) {
      return found;
    }
    // An unmatched code, such as 11, is passed to ErrorReporter, and null is returned only if that
    // call returns normally.
    unnamed.ErrorReporter.throwUnsupported(unnamed.ErrorReporter.concatWithInt(value, "Value ", " not found in CorePixelType.values()"));
    return null;
  }

  public int getValue() {
    return mValue;
  }
}
