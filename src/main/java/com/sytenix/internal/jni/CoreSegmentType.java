/*
 * Integer codes for segment kinds as reported by native code, used by CoreSegment.createFromHandle
 * to choose a subclass wrapper.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreSegmentType {
  /**
   * UNKNOWN uses -1 and no kind uses 0, so fromValue(0) is not found and goes to
   * ErrorReporter.throwUnsupported.
   */
  UNKNOWN(-1),
  LINESEGMENT(1),
  CUBICBEZIERSEGMENT(2),
  ELLIPTICARCSEGMENT(3);
  private final int mValue;
  CoreSegmentType(int value) {
    mValue = value;
  }
  public int getValue() {
    return mValue;
  }
  public static CoreSegmentType fromValue(int value) {
    CoreSegmentType rv = null;
    for (CoreSegmentType e : CoreSegmentType.values()) {
      if (value == e.getValue()) {
          rv = e;
          break;
      }
    }
    if (null == rv) {
      ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreSegmentType.values()"));
      return null;
    }
    return rv;
  }
}
