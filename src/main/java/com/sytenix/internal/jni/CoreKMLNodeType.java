/*
 * Maps the integer node type codes reported by native code to constants, with -1 as UNKNOWN.
 * fromValue searches the constants in order and passes any unmatched code to ErrorReporter.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreKMLNodeType
{
  UNKNOWN(-1),
  KMLDOCUMENT(0),
  KMLFOLDER(1),
  KMLNETWORKLINK(2),
  KMLPLACEMARK(3),
  KMLPHOTOOVERLAY(4),
  KMLGROUNDOVERLAY(5),
  KMLSCREENOVERLAY(6),
  KMLTOUR(7);
  
  private final int mValue;
  
  private CoreKMLNodeType(int value)
  {
    this.mValue = value;
  }
  
  public static CoreKMLNodeType fromValue(int value)
  {
    for (CoreKMLNodeType type : values())
    {
      if (value == type.mValue) {
        return type;
      }
    }
    ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreKMLNodeType.values()"));
    return null;
  }
  
  public int getValue()
  {
    return this.mValue;
  }
}
