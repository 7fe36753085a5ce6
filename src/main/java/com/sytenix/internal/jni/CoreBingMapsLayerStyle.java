/*
 * Maps integer style codes to these constants and back. fromValue scans the constants in
 * declaration order and passes any unmatched code to ErrorReporter.throwUnsupported.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreBingMapsLayerStyle {
  /**
   * Codes run from -1 to 2, so fromValue(-1) gives UNKNOWN while fromValue(3) takes the error
   * path.
   */
  UNKNOWN(-1), AERIAL(0), HYBRID(1), ROAD(2);

  private final int mValue;

  CoreBingMapsLayerStyle(int value) {
    mValue = value;
  }

  public static CoreBingMapsLayerStyle fromValue(int value) {
    CoreBingMapsLayerStyle result = null;

    for (CoreBingMapsLayerStyle e : CoreBingMapsLayerStyle.values()) {
      if (value == e.mValue) {
        result = e;
        break;
      }
    }

    if (result != null) {
      return result;
    } else {
      ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreBingMapsLayerStyle.values()"));
      // Reached only if throwUnsupported returns without throwing.
      return null;
    }
  }

  public int getValue() {
    return mValue;
  }
}
