package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/** <para>Operator used for category comparisons.</para> */
public enum CoreUtilityCategoryComparisonOperator
{
    /** Includes features that contain the given category. */
    EXISTS(0),

    /** Includes features that do not contain the given category. */
    DOESNOTEXIST(1);

  private final int mValue;

  private CoreUtilityCategoryComparisonOperator(int value)
  {
    mValue = value;
  }

  /**
   * Only codes 0 and 1 match. Any other value, such as 2, is passed to
   * ErrorReporter.throwUnsupported.
   */
  public static CoreUtilityCategoryComparisonOperator fromValue(int value)
  {
    CoreUtilityCategoryComparisonOperator returnValue = null;
    for (CoreUtilityCategoryComparisonOperator item : CoreUtilityCategoryComparisonOperator.values())
    {
      if (value == item.getValue())
      {
        returnValue = item;
        break;
      }
    }
    if (returnValue == null)
    {
      ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreUtilityCategoryComparisonOperator.values()"));
    }
    return returnValue;
  }

  /**
   * This code is sent to the native comparison constructors: 0 for EXISTS, 1 for DOESNOTEXIST.
   */
  public int getValue()
  {
    return mValue;
  }
}
