package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 *Defines the available license levels.
 *
 */
public enum CoreLicenseLevel
{
    /** Developer license */
    DEVELOPER(0),
    /** Lite license */
    LITE(1),
    /** Basic license */
    BASIC(2),
    /** Standard license */
    STANDARD(3),
    /** Advanced license */
    ADVANCED(4);

    /**
     * Must equal the integer used by native code for this level, so the numbers cannot be
     * renumbered independently of it.
     */
    private final int mValue;

    CoreLicenseLevel(int value)
    {
        mValue = value;
    }

    public int getValue()
    {
        return this.mValue;
    }

    /**
     * Linear scan over the constants. An unmatched value, such as 5, goes to ErrorReporter.fail,
     * and null is returned if that call comes back.
     */
    public static CoreLicenseLevel fromValue(int value)
    {
        CoreLicenseLevel returnEnumValue = null;
        CoreLicenseLevel[] enumValues = CoreLicenseLevel.values();
        for (CoreLicenseLevel enumValue : enumValues) {
            if (value == enumValue.getValue()) {
                returnEnumValue = enumValue;
                break;
            }
        }
        if (returnEnumValue != null)
            return returnEnumValue;
        else {
            ErrorReporter.fail(ErrorReporter.concat(value, "Value ", " not found in CoreLicenseLevel.values()"));
            return null;
       }
    }
}
