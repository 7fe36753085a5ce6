package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 *  Defines how 3D symbols extending above the insertion point is anchored to the ground.
 * 
 */
@SuppressWarnings("all")
public enum CoreSceneSymbolAnchorPosition {
  /*
   * The top of the symbol is positioned at the geometry specifying the location of the symbol.
   */
  TOP(0),
  /*
   * The bottom of the symbol is positioned at the geometry specifying the location of the symbol.
   */
  BOTTOM(1),
  /*
   * The center of the symbol is positioned at the geometry specifying the location of the symbol.
   */
  CENTER(2),
  /*
   * The symbol's origin point is positioned at the geometry specifying the location of the symbol.
   */
  ORIGIN(3);

  /**
   * Lookups use this code, not the ordinal, so TOP through ORIGIN keep codes 0 to 3 whatever their
   * order.
   */
  private final int mValue;

  CoreSceneSymbolAnchorPosition(int value) {
    mValue = value;
  }

  /**
   * An unmatched code is passed to throwUnsupported with the value in the message. The trailing
   * null is reached only if that call returns.
   */
  public static CoreSceneSymbolAnchorPosition fromValue(int value) {
    CoreSceneSymbolAnchorPosition resultCastObject = null;
    CoreSceneSymbolAnchorPosition[] allValues = CoreSceneSymbolAnchorPosition.values();
    for (CoreSceneSymbolAnchorPosition enumCaseCandidate : allValues) {
      if (value == enumCaseCandidate.mValue) {
        resultCastObject = enumCaseCandidate;
        break;
      }
    }
    if (resultCastObject != null) {
      return resultCastObject;
    }
    else {
      ErrorReporter.throwUnsupported(ErrorReporter.buildMessage(value, "Value ", " not found in CoreSceneSymbolAnchorPosition.values()"));
      return null;
    }
  }

  /**
   * Returns the code sent to native, which is not necessarily ordinal().
   */
  public int getValue() {
    return mValue;
  }
}
