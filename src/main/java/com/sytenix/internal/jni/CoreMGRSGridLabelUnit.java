/*
 * Maps the two label units to the ints 0 and 1 that CoreMGRSGrid exchanges with native code.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreMGRSGridLabelUnit
{
    KILOMETERSMETERS(0),
    METERS(1);

    private final int mValue;

    CoreMGRSGridLabelUnit(int value)
    {
        mValue = value;
    }

    /**
     * Matches on the stored int, not the ordinal. An unmatched value goes to
     * ErrorReporter.throwUnsupported.
     */
    public static CoreMGRSGridLabelUnit fromValue(int value)
    {
        CoreMGRSGridLabelUnit item = null;
        for (CoreMGRSGridLabelUnit enumValue : CoreMGRSGridLabelUnit.values())
        {
            if (value == enumValue.mValue)
            {
                item = enumValue;
                break;
            }
        }
        // fromValue(1) returns METERS, while fromValue(2) leaves item null and lands here.
        if (item == null) {
            ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreMGRSGridLabelUnit.values()"));
        }
        return item;
    }
    public int getValue()
    {
        return mValue;
    }
}
