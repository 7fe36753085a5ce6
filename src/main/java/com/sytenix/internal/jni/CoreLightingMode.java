package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 *Describes the lighting modes available for enabling or disabling lighting in the 3d view
 *
 */
public enum CoreLightingMode
{
    /** Don't calculate lighting. */
    NOLIGHT(0),
    /** Calculate lighting. */
    LIGHT(1),
    /** Calculate both lighting and shadows. */
    LIGHTANDSHADOWS(2);

    /**
     * Value passed to and from native code, so NOLIGHT must remain 0 and LIGHTANDSHADOWS 2.
     */
    private final int mValue;

    CoreLightingMode(int value)
    {
        mValue = value;
    }

    public int getValue()
    {
        return this.mValue;
    }

    /**
     * Linear lookup by value. Anything other than 0, 1 or 2 triggers ErrorReporter.fail, then a
     * null return.
     */
    public static CoreLightingMode fromValue(int value)
    {
        CoreLightingMode returnEnumValue = null;
        CoreLightingMode[] enumValues = CoreLightingMode.values();
        for (CoreLightingMode enumValue : enumValues) {
            if (value == enumValue.getValue()) {
                returnEnumValue = enumValue;
                break;
            }
        }
        if (returnEnumValue != null)
            return returnEnumValue;
        else {
            ErrorReporter.fail(ErrorReporter.concat(value, "Value ", " not found in CoreLightingMode.values()"));
            return null;
       }
    }
}
