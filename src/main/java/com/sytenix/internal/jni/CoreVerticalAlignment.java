/*
 * Maps the four native vertical alignment codes, 0 to 3, onto enum constants and back.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreVerticalAlignment
{
  BASELINE(0),
  BOTTOM(1),
  MIDDLE(2),
  TOP(3);

  private final int mValue;

  private CoreVerticalAlignment(int value)
  {
    mValue = value;
  }

  /**
   * Linear scan. A value with no matching constant is passed to ErrorReporter.throwUnsupported.
   */
  public static CoreVerticalAlignment fromValue(int value)
  {
    CoreVerticalAlignment result = null;
    for (CoreVerticalAlignment tmp : values())
    {
      if (value == tmp.mValue)
      {
        result = tmp;
        break;
      }
    }
    // For example, fromValue(2) returns MIDDLE, while fromValue(4) matches no constant and reaches
    // ErrorReporter.throwUnsupported.
    if (result == null)
      ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreVerticalAlignment.values()"));

    return result;
  }

  public int getValue()
  {
    return mValue;
  }
}
