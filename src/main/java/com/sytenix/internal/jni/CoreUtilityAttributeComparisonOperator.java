package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/** <para>Operator used to compare an attribute value to the given values.</para> */
public enum CoreUtilityAttributeComparisonOperator
{
    /** Attribute value equal to the given value. */
    EQUAL(0),

    /** Attribute value not equal to the given value. */
    NOTEQUAL(1),

    /** Attribute value greater than the given value. */
    GREATERTHAN(2),

    /** Attribute value greater than or equal to given value. */
    GREATERTHANEQUAL(3),

    /** Attribute value less than the given value. */
    LESSTHAN(4),

    /** Attribute value less than or equal to the given value. */
    LESSTHANEQUAL(5),

    /** Attribute value includes the given values. */
    INCLUDESTHEVALUES(6),

    /** Attribute value does not include the given values. */
    DOESNOTINCLUDETHEVALUES(7),

    /** Attribute value includes any of the given values. */
    INCLUDESANY(8),

    /** Attribute value includes none of the given values. */
    DOESNOTINCLUDEANY(9);

  private final int mValue;

  private CoreUtilityAttributeComparisonOperator(int value)
  {
    mValue = value;
  }

  /**
   * Codes run from EQUAL at 0 to DOESNOTINCLUDEANY at 9. A code outside that range, such as 10 or
   * -1, is passed to ErrorReporter.throwUnsupported. The lookup scans values() on every call.
   */
  public static CoreUtilityAttributeComparisonOperator fromValue(int value)
  {
    CoreUtilityAttributeComparisonOperator returnValue = null;
    for (CoreUtilityAttributeComparisonOperator item : CoreUtilityAttributeComparisonOperator.values())
    {
      if (value == item.getValue())
      {
        returnValue = item;
        break;
      }
    }
    if (returnValue == null)
    {
      ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreUtilityAttributeComparisonOperator.values()"));
    }
    return returnValue;
  }

  /**
   * Returns the native code, which for each constant here equals its ordinal. The lookup still
   * matches on this value rather than on ordinal().
   */
  public int getValue()
  {
    return mValue;
  }
}
