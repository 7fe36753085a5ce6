package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
* <para>Type of the association.</para>
*/
public enum CoreUtilityAssociationType
{
    /** Indicates the association is a connectivity association. */
    CONNECTIVITY(1),

    /** Indicates the association is a containment association. */
    CONTAINMENT(2),

    /** Indicates the association is an attachment association. */
    ATTACHMENT(3),

    /** <para>Indicates the association is a junction edge object connectivity association at the beginning of the edge feature.</para> */
    JUNCTIONEDGEOBJECTCONNECTIVITYFROMSIDE(4),

    /** <para>Indicates the association is a junction edge object connectivity association in the middle span of the edge feature.</para> */
    JUNCTIONEDGEOBJECTCONNECTIVITYMIDSPAN(5),

    /** <para>Indicates the association is a junction edge object connectivity association at the end of the edge feature.</para> */
    JUNCTIONEDGEOBJECTCONNECTIVITYTOSIDE(6);

  private final int mValue;

  private CoreUtilityAssociationType(int value)
  {
    mValue = value;
  }

  /**
   * Codes here run from 1 to 6 with no constant for 0, so fromValue(0) or any code outside that
   * range reaches ErrorReporter.throwUnsupported. The match is on getValue, not on the ordinal,
   * which is one lower than each code.
   */
  public static CoreUtilityAssociationType fromValue(int value)
  {
    CoreUtilityAssociationType returnValue = null;
    for (CoreUtilityAssociationType item : CoreUtilityAssociationType.values())
    {
      if (value == item.getValue())
      {
        returnValue = item;
        break;
      }
    }
    if (returnValue == null)
    {
      ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreUtilityAssociationType.values()"));
    }
    return returnValue;
  }

  /**
   * Returns the native code, for example 4 for JUNCTIONEDGEOBJECTCONNECTIVITYFROMSIDE.
   */
  public int getValue()
  {
    return mValue;
  }
}
