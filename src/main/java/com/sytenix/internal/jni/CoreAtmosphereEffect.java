/*
 * Maps native atmosphere effect codes to constants by scanning values(). For example, fromValue(2)
 * returns REALISTIC, and an unmatched code is reported through ErrorReporter.throwUnsupported.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreAtmosphereEffect
{
    NONE(0),
    HORIZONONLY(1),
    REALISTIC(2);

    public int getValue()
    {
        return mValue;
    }

    public static CoreAtmosphereEffect fromValue(int value)
    {
        for (CoreAtmosphereEffect enum_ : CoreAtmosphereEffect.values())
            if (value == enum_.getValue())
                return enum_;
        ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreAtmosphereEffect.values()"));
        // Reached only if the reporting call returns, and then the caller gets null.
        return null;
    }

    CoreAtmosphereEffect(int value)
    {
        mValue = value;
    }

    private final int mValue;
}
