package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreSortOrder {
        /**
         * fromValue matches on these ints, so they must stay unique.
         */
        ASCENDING(0),
        DESCENDING(1);
    private final int mValue;
    CoreSortOrder(int value)
    {
      mValue = value;
    }
    /**
     * Scans values() in order. An unmatched int goes to ErrorReporter.throwUnsupported, and null
     * is returned only if that call returns.
     */
    public static CoreSortOrder fromValue(int value)
    {
      CoreSortOrder valueToReturn = null;
      for (CoreSortOrder e: CoreSortOrder.values())
      {
        if (value == e.getValue())
        {
          valueToReturn = e;
          break;
        }
      }

      if (valueToReturn == null)
      {
    ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreSortOrder.values()"));
      }
      return valueToReturn;
    }
    public int getValue()
    {
      return mValue;
    }
}
