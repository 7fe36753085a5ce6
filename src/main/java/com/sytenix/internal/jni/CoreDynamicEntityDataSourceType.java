/*
 * Maps the integer codes 0 and 1 to the two data source types and back; fromValue(1) scans
 * values() and returns DYNAMICENTITYDATASOURCE.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreDynamicEntityDataSourceType {
    ARCGISSTREAMSERVICE(0),
    DYNAMICENTITYDATASOURCE(1);

    private final int mValue;

    CoreDynamicEntityDataSourceType(int value)
    {
        mValue = value;
    }

    public static CoreDynamicEntityDataSourceType fromValue(int value)
    {
        CoreDynamicEntityDataSourceType obj = null;

        for (CoreDynamicEntityDataSourceType ensumObj : CoreDynamicEntityDataSourceType.values())
        {
            if (value == ensumObj.mValue)
            {
                obj = ensumObj;
                break;
            }
        }

        if (obj != null)
        {
            return obj;
        }

        // Any other code, such as 2, goes to throwUnsupported; null is returned only if that call
        // returns.
        ErrorReporter.throwUnsupported("Value " + value + " not found in CoreDynamicEntityDataSourceType.values()");
        return null;
    }

    public int getValue()
    {
        return mValue;
    }
}
