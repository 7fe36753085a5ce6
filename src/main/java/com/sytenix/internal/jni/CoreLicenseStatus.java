package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 *Defines the names for the possible license statuses.
 *
 */
public enum CoreLicenseStatus
{
    /** The provided license info or token is invalid */
    INVALID(0),
    /** The provided license info or token is expired */
    EXPIRED(1),
    /** Login required */
    LOGINREQUIRED(2),
    /** License is valid */
    VALID(3);

    /**
     * The integer shared with native code; it must stay in step with the native enumeration.
     */
    private final int mValue;

    CoreLicenseStatus(int value)
    {
        mValue = value;
    }

    public int getValue()
    {
        return this.mValue;
    }

    /**
     * Returns the constant whose value matches. For an unknown value such as 7,
     * ErrorReporter.fail is called and null returned if it comes back.
     */
    public static CoreLicenseStatus fromValue(int value)
    {
        CoreLicenseStatus returnEnumValue = null;
        CoreLicenseStatus[] enumValues = CoreLicenseStatus.values();
        for (CoreLicenseStatus enumValue : enumValues) {
            if (value == enumValue.getValue()) {
                returnEnumValue = enumValue;
                break;
            }
        }
        if (returnEnumValue != null)
            return returnEnumValue;
        else {
            ErrorReporter.fail(ErrorReporter.concat(value, "Value ", " not found in CoreLicenseStatus.values()"));
            return null;
       }
    }
}
