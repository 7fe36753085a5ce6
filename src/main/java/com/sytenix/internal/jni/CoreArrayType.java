/*
 * Maps native array object-type codes to constants. fromValue scans values(), so fromValue(1)
 * returns ARRAYOBSERVABLE, and an unmatched code is reported through
 * ErrorReporter.throwUnsupported with the value in its message.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreArrayType
{
    ARRAY(0),
    ARRAYOBSERVABLE(1);

    public int getValue()
    {
        return mValue;
    }

    public static CoreArrayType fromValue(int value)
    {
        for (CoreArrayType enum_ : CoreArrayType.values())
            if (value == enum_.getValue())
                return enum_;
        ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreArrayType.values()"));
        return null;
    }

    CoreArrayType(int value)
    {
        mValue = value;
    }

    private final int mValue;
}
