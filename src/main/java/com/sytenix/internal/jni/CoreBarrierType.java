/*
 * Enumerates two barrier kinds, each tied to a fixed integer code (RESTRICTION is 0,
 * COSTADJUSTMENT is 1) that getValue exposes and fromValue maps back to the constant.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreBarrierType
{
  RESTRICTION(0),
  COSTADJUSTMENT(1);

  private final int mValue;

  CoreBarrierType(int value)
  {
    mValue = value;
  }

  /**
   * Linear search over values(). A code with no matching constant goes to
   * ErrorReporter.throwUnsupported.
   */
  public static CoreBarrierType fromValue(int value)
  {
    CoreBarrierType matchingEnum = null;
    for (CoreBarrierType enumValue : values())
    {
      if (value == enumValue.mValue)
      {
        matchingEnum = enumValue;
        break;
      }
    }

    if (matchingEnum != null)
    {
      return matchingEnum;
    }
    else
    {
      ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreBarrierType.values()"));
      // Reached only if throwUnsupported returns instead of throwing, in which case the caller
      // gets null.
      return null;
    }
  }

  public int getValue()
  {
    return mValue;
  }
}
