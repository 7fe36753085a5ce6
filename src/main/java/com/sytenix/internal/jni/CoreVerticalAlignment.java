package com.sytenix.internal.jni;

import unnamed.CompatDelegate;
import unnamed.SpecialEffectsUtils;

public enum CoreVerticalAlignment
{
  /**
   * Integer codes shared with native code, so keep each value unchanged.
   */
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
   * Linear scan. A value with no matching constant is passed to CompatDelegate.throwUnsupported.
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
    if (result == null)
      CompatDelegate.throwUnsupported(SpecialEffectsUtils.concatWithInt(value, "Value ", " not found in CoreVerticalAlignment.values()"));

    return result;
  }

  public int getValue()
  {
    return mValue;
  }
}
