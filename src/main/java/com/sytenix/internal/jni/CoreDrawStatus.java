package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

//
// The draw status of the view
//
public enum CoreDrawStatus
{
    /**
     * Only raw values 0 and 1 map to constants; any other int from native code takes the not-found
     * path.
     */
    INPROGRESS(0), // Drawing is in progress.
    COMPLETED(1); // Drawing is completed.

    private final int mValue;

    CoreDrawStatus(int value)
    {
      mValue = value;
    }

    public int getValue()
    {
      return mValue;
    }

    //
    // This static method is used to translate the raw value of this enum (returned from a call to JNI)
    // into the appropriate Java enum value.
    //
    public static CoreDrawStatus fromValue(int value)
    {
      CoreDrawStatus e = null;

      CoreDrawStatus[] values = CoreDrawStatus.values();

      // Linear scan; the first constant whose raw value matches is returned.
      for (CoreDrawStatus enumValue : values)
      {
        if (value == enumValue.mValue)
        {
          e = enumValue;
          break;
        }
      }

      if (e != null)
      {
        return e;
      }

      // If this call returns, null reaches the caller.
      ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreDrawStatus.values()"));
      return null;
    }
}
