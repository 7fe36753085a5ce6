/*
 * Maps native integer codes -1 to 2 onto no-data tile behaviour constants. fromValue does a linear
 * search of values() and reports any unmatched code through ErrorReporter.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreNoDataTileBehavior {

  UNKNOWN(-1),

  UPSAMPLE(0),

  BLANK(1),

  SHOW(2);

  public static CoreNoDataTileBehavior fromValue(int value) {
    CoreNoDataTileBehavior match = null;
    for (CoreNoDataTileBehavior coreNoDataTileBehavior : CoreNoDataTileBehavior.values()) {
      if (coreNoDataTileBehavior.mValue == value) {
        match = coreNoDataTileBehavior;
        break;
      }
    }
    if (null != match) {
      return match;
    } else {
      // For example, fromValue(3) matches no constant and reaches this branch, with a message
      // built from the value 3 and these two text fragments.
      ErrorReporter.throwUnsupported(ErrorReporter
          .concatWithInt(value, "Value ", " not found in CoreNoDataTileBehavior.values()"));
      return null;
    }
  }

  private CoreNoDataTileBehavior(int value) {
    mValue = value;
  }

  private final int mValue;

  public int getValue() {
    return mValue;
  }
}
