/*
 * Pairs area unit constants with the int ids exchanged with native code. The ids are not
 * consecutive, so fromValue matches them by scanning rather than by index.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreAreaUnitId {
  OTHER(0),
  HECTARES(109401),
  ACRES(109402),
  SQUAREMETERS(109404),
  SQUAREFEET(109405),
  SQUAREKILOMETERS(109414),
  SQUAREMILES(109439),
  SQUAREYARDS(109442),
  SQUAREDECIMETERS(109450),
  SQUARECENTIMETERS(109451),
  SQUAREMILLIMETERS(109452);

  private final int mValue;

  //------------------------------------------------------------------------------

  private CoreAreaUnitId(int value) {
    mValue = value;
  }

  //------------------------------------------------------------------------------

  public static CoreAreaUnitId fromValue(int value) {
    // For example, 109404 gives SQUAREMETERS, while 109403 falls between listed ids and matches
    // none.
    for (CoreAreaUnitId enumValue : CoreAreaUnitId.values()) {
      if (value == enumValue.getValue())
        return enumValue;
    }

    // No constant has this value.
    ErrorReporter.fail(ErrorReporter.concat(value, "Value ", " not found in CoreAreaUnitId.values()"));
    // Reached only if ErrorReporter.fail returns; the caller then gets null.
    return null;
  }

  //------------------------------------------------------------------------------

  public int getValue() {
    return mValue;
  }
}
