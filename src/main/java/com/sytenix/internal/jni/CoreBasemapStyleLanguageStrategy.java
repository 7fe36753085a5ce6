/*
 * Maps the four basemap style language strategies to the integer codes 0 to 3.
 * CoreBasemapStyleParameters exchanges these codes with native code through getValue and
 * fromValue.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreBasemapStyleLanguageStrategy {
  /**
   * The integers, not the declaration order, are what cross the native boundary. Changing a value
   * breaks the mapping in both directions.
   */
  DEFAULT(0), GLOBAL(1), LOCAL(2), APPLICATIONLOCALE(3);

  private final int mValue;

  CoreBasemapStyleLanguageStrategy(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  /**
   * This is a linear scan over the four constants. An unmatched value goes to
   * ErrorReporter.throwUnsupported.
   */
  public static CoreBasemapStyleLanguageStrategy fromValue(int value) {
    for (CoreBasemapStyleLanguageStrategy enumValue : CoreBasemapStyleLanguageStrategy.values()) {
      if (value == enumValue.mValue) {
        return enumValue;
      }
    }

    ErrorReporter.throwUnsupported("Value " + value
        + " not found in CoreBasemapStyleLanguageStrategy.values()");
    return null;
}
}
