package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * <biinternal>
 * Style types
 * </biinternal>
 */
public enum CoreKMLStyleType {
  /**
   * <biinternal>
   * <br/>
   * Unknown style type
   * </biinternal>
   */
  UNKNOWN(-1),
  /**
   * <biinternal>
   * <br/>
   * LineStyle type
   * </biinternal>
   */
  KMLLINESTYLE(0),
  /**
   * <biinternal>
   * <br/>
   * Icon Style type
   * </biinternal>
   */
  KMLICONSTYLE(1),
  /**
   * <biinternal>
   * <br/>
   * Polygon Style type
   * </biinternal>
   */
  KMLPOLYGONSTYLE(2),
  /**
   * <biinternal>
   * <br/>
   * Label Style type
   * </biinternal>
   */
  KMLLABELSTYLE(3);

  private final int mValue;

  CoreKMLStyleType(int value) {
    mValue = value;
  }

  /**
   * Matches on the native code, not the ordinal. UNKNOWN has ordinal 0 but value -1, so
   * fromValue(0) returns KMLLINESTYLE and fromValue(-1) returns UNKNOWN.
   */
  public static CoreKMLStyleType fromValue(int value) {
    for (CoreKMLStyleType type : CoreKMLStyleType.values()) {
      if (value == type.getValue())
        return type;
    }
    ErrorReporter.throwUnsupported(
        ErrorReporter.concat(value, "Value ", " not found in CoreKMLStyleType.values()"));
    // Reached only if the throw helper returns instead of throwing.
    return null;
  }

  public int getValue() {
    return mValue;
  }
}
