package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/** <para>Association filter type.</para> */
public enum CoreUtilityAssociationsFilterType
{
    /** A filter that identifies attachment associations. */
    ATTACHMENT(0),

    /** A filter that identifies connectivity associations. */
    CONNECTIVITY(1),

    /** A filter that identifies container associations. */
    CONTAINER(2),

    /** A filter that identifies content associations. */
    CONTENT(3),

    /** A filter that identifies structural attachment associations. */
    STRUCTURE(4);

  private final int mValue;

  private CoreUtilityAssociationsFilterType(int value)
  {
    mValue = value;
  }

  /**
   * Matches on the native code. Here the codes equal the ordinals, from ATTACHMENT at 0 to
   * STRUCTURE at 4, but the lookup relies only on getValue. Any other code is passed to
   * ErrorReporter.throwUnsupported.
   */
  public static CoreUtilityAssociationsFilterType fromValue(int value)
  {
    CoreUtilityAssociationsFilterType returnValue = null;
    for (CoreUtilityAssociationsFilterType item : CoreUtilityAssociationsFilterType.values())
    {
      if (value == item.getValue())
      {
        returnValue = item;
        break;
      }
    }
    if (returnValue == null)
    {
      ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreUtilityAssociationsFilterType.values()"));
    }
    return returnValue;
  }

  /**
   * This native code is what the filter constructors pass to nativeCreate.
   */
  public int getValue()
  {
    return mValue;
  }
}
