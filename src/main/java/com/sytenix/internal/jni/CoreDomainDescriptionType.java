package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Defines the type of domain descriptor.
 */
public enum CoreDomainDescriptionType
{
    /**
     * The raw values are -1, 0 and 2; there is no entry for 1, so fromValue(1) takes the not-found
     * path.
     */
    UNKNOWN(-1), // Unknown domain descriptor type.
    CODEDVALUEDOMAINDESCRIPTION(0), // A coded value domain descriptor.
    RANGEDOMAINDESCRIPTION(2); // A range domain descriptor.

    private final int mValue;

    CoreDomainDescriptionType(int value)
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
    public static CoreDomainDescriptionType fromValue(int value)
    {
      CoreDomainDescriptionType e = null;

      CoreDomainDescriptionType[] values = CoreDomainDescriptionType.values();

      // Linear scan over the constants; the first one whose raw value matches is returned.
      for (CoreDomainDescriptionType enumValue : values)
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

      // If this call returns, null reaches the caller, and callers switching on the result must
      // handle it.
      ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreDomainDescriptionType.values()"));
      return null;
    }
}
