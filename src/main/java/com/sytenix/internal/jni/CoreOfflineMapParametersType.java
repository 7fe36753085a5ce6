package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Each constant carries the int used by native code. fromValue maps that int back to a constant.
 */
public enum CoreOfflineMapParametersType
{
    // Unknown offline map task type.
    UNKNOWN(-1),
    // Generate geodatabase task.
    GENERATEGEODATABASE(0),
    // Export vector tiles task.
    EXPORTVECTORTILES(1),
    // Export tile cache task.
    EXPORTTILECACHE(2);

    private final int mValue;

    private CoreOfflineMapParametersType(int value)
    {
        mValue = value;
    }

    public static CoreOfflineMapParametersType fromValue(int value)
    {
        // Linear search over the constants. A value that matches none is passed to
        // ErrorReporter.throwUnsupported.
        CoreOfflineMapParametersType enumValue = null;
        for (CoreOfflineMapParametersType type : values())
        {
            if (value == type.mValue)
            {
                enumValue = type;
                break;
            }
        }
        if (enumValue == null)
        {
            ErrorReporter.throwUnsupported("Value " + value + " not found in CoreOfflineMapParametersType.values()");
        }
        return enumValue;
    }

    public int getValue()
    {
        return mValue;
    }
}
