package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/** <para>A role for an association.</para> */
public enum CoreUtilityAssociationRole
{
    /** No association role. */
    NONE(0),

    /** The association is a container association. */
    CONTAINER(1),

    /** The association is a structural association. */
    STRUCTURE(2);

  private final int mValue;

  private CoreUtilityAssociationRole(int value)
  {
    mValue = value;
  }

  /**
   * Maps a native integer code to its constant by comparing getValue, not the ordinal. An
   * unmatched code goes to ErrorReporter.throwUnsupported instead of returning a constant.
   */
  public static CoreUtilityAssociationRole fromValue(int value)
  {
    CoreUtilityAssociationRole returnValue = null;
    for (CoreUtilityAssociationRole item : CoreUtilityAssociationRole.values())
    {
      if (value == item.getValue())
      {
        returnValue = item;
        break;
      }
    }
    if (returnValue == null)
    {
      ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreUtilityAssociationRole.values()"));
    }
    return returnValue;
  }

  public int getValue()
  {
    return mValue;
  }
}
