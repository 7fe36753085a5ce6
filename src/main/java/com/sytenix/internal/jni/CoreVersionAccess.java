package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreVersionAccess
{
  /**
   * These integers are exchanged with native code, so keep each constant's value as it is.
   */
  PUBLIC(0),
  PROTECTED(1),
  PRIVATE(2);

  private final int mValue;

  private CoreVersionAccess(int value)
  {
    mValue = value;
  }

  /**
   * Linear scan over values(). An unmatched value is passed to ErrorReporter.throwUnsupported
   * with a message naming it.
   */
  public static CoreVersionAccess fromValue(int value)
  {
    CoreVersionAccess result = null;
    for (CoreVersionAccess tmp : values())
    {
      if (value == tmp.mValue)
      {
        result = tmp;
        break;
      }
    }
    if (result == null)
      ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreVersionAccess.values()"));

    return result;
  }

  public int getValue()
  {
    return mValue;
  }
}
