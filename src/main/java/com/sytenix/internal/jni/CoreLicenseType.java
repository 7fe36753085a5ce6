package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 *Defines available license types.
 *
 */
public enum CoreLicenseType
{
    /** Developer license */
    DEVELOPER(0),
    /** NamedUser license */
    NAMEDUSER(1),
    /** LicenseKey license */
    LICENSEKEY(2);

    /**
     * Native code reports the type as this integer, so the numbers are part of the interface.
     */
    private final int mValue;

    CoreLicenseType(int value)
    {
        mValue = value;
    }

    public int getValue()
    {
        return this.mValue;
    }

    /**
     * Matches by value, not ordinal. An unmatched value goes to ErrorReporter.fail, followed by a
     * null return.
     */
    public static CoreLicenseType fromValue(int value)
    {
        CoreLicenseType returnEnumValue = null;
        CoreLicenseType[] enumValues = CoreLicenseType.values();
        for (CoreLicenseType enumValue : enumValues) {
            if (value == enumValue.getValue()) {
                returnEnumValue = enumValue;
                break;
            }
        }
        if (returnEnumValue != null)
            return returnEnumValue;
        else {
            ErrorReporter.fail(ErrorReporter.concat(value, "Value ", " not found in CoreLicenseType.values()"));
            return null;
       }
    }
}
