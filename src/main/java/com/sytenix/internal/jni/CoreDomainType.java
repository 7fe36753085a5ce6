package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Defines the type of domain.
 */
public enum CoreDomainType
{
    /**
     * CoreDomain.createFromHandle has no case for UNKNOWN, so a domain of this type is reported
     * and comes back as null.
     */
    UNKNOWN(-1), // Unknown domain type.
    CODEDVALUEDOMAIN(0), // A coded value domain.
    INHERITEDDOMAIN(1), // An inherited domain.
    RANGEDOMAIN(2); // A range domain.

    private final int mValue;

    CoreDomainType(int value)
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
    public static CoreDomainType fromValue(int value)
    {
      CoreDomainType e = null;

      CoreDomainType[] values = CoreDomainType.values();

      // Linear scan; the first constant whose raw value matches wins.
      for (CoreDomainType enumValue : values)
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
      ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreDomainType.values()"));
      return null;
    }
}
