/*
 * Maps five named conversion modes to the ints 0 through 4, which getValue passes to native code
 * and fromValue turns back into constants.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreMGRSConversionMode
{
    AUTOMATIC(0),
    NEW180INZONE01(1),
    NEW180INZONE60(2),
    OLD180INZONE01(3),
    OLD180INZONE60(4);

    private final int mValue;

    CoreMGRSConversionMode(int value)
    {
        mValue = value;
    }

    /**
     * Linear search over values(). An unknown value does not fall back to a default and is handed
     * to ErrorReporter.throwUnsupported.
     */
    public static CoreMGRSConversionMode fromValue(int value)
    {
        CoreMGRSConversionMode item = null;
        for (CoreMGRSConversionMode enumValue : CoreMGRSConversionMode.values())
        {
            if (value == enumValue.mValue)
            {
                item = enumValue;
                break;
            }
        }
        // For example, fromValue(3) stops at OLD180INZONE01, while fromValue(5) matches nothing
        // and leaves item null for this branch.
        if (item == null) {
            ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreMGRSConversionMode.values()"));
        }
        return item;
    }
    public int getValue()
    {
        return mValue;
    }
}
