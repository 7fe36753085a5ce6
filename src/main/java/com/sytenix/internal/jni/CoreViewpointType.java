/*
 * Maps the native viewpoint kind codes -1, 0 and 1 onto enum constants, with -1 meaning UNKNOWN.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreViewpointType
{
  UNKNOWN(-1),
  CENTERANDSCALE(0),
  BOUNDINGGEOMETRY(1);

  private final int mValue;

  private CoreViewpointType(int value)
  {
    mValue = value;
  }

  /**
   * Linear scan. An unmatched value is passed to ErrorReporter.throwUnsupported.
   */
  public static CoreViewpointType fromValue(int value)
  {
    CoreViewpointType result = null;
    for (CoreViewpointType tmp : values())
    {
      if (value == tmp.mValue)
      {
        result = tmp;
        break;
      }
    }
    // For example, fromValue(-1) returns UNKNOWN, while fromValue(2) matches no constant and goes
    // to ErrorReporter.throwUnsupported.
    if (result == null)
      ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreViewpointType.values()"));

    return result;
  }

  public int getValue()
  {
    return mValue;
  }
}
