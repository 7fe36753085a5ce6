/*
 * Maps the two wrap-around modes to the integer values used across the native boundary: 0 for
 * ENABLEDWHENSUPPORTED and 1 for DISABLED.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreWrapAroundMode
{
    ENABLEDWHENSUPPORTED(0),
    DISABLED(1);

    private final int mValue;

    private CoreWrapAroundMode(int value)
    {
        mValue = value;
    }

    /**
     * Searches values() in order; an unmatched value such as 2 is reported through ErrorReporter
     * and yields null.
     */
    public static CoreWrapAroundMode fromValue(int value)
    {
        for (CoreWrapAroundMode enumValue : CoreWrapAroundMode.values())
        {
            if (value == enumValue.mValue)
            {
                return enumValue;
            }
        }
        // if here, then the value was not found
        ErrorReporter.reportError(ErrorReporter.concat(value, "Value ", " not found in CoreWrapAroundMode.values()"));
        return null;
    }

    public int getValue()
    {
        return mValue;
    }
}
