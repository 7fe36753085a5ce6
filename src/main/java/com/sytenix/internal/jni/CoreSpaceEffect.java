package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreSpaceEffect {
        /**
         * fromValue matches on these ints, so they must stay unique.
         */
        STARS(0),
        TRANSPARENT(1);
    private final int mValue;
    CoreSpaceEffect(int value)
    {
      mValue = value;
    }
    /**
     * Scans values() in order. An unknown int is handed to ErrorReporter.throwUnsupported, and
     * null comes back only if that call returns.
     */
    public static CoreSpaceEffect fromValue(int value)
    {
      CoreSpaceEffect valueToReturn = null;
      for (CoreSpaceEffect e: CoreSpaceEffect.values())
      {
        if (value == e.getValue())
        {
          valueToReturn = e;
          break;
        }
      }

      if (valueToReturn == null)
      {
    ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreSpaceEffect.values()"));
      }
      return valueToReturn;
    }
    public int getValue()
    {
      return mValue;
    }
}
