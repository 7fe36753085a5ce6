/*
 * Maps the two native form group state ints to constants, 0 for collapsed and 1 for expanded.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreFormGroupState
{
    COLLAPSED(0),
    EXPANDED(1);

    private final int mValue;

    private CoreFormGroupState(int value)
    {
        mValue = value;
    }

    /**
     * Any int other than 0 or 1, for example 2, matches no constant and goes to ErrorReporter.
     */
    public static CoreFormGroupState fromValue(int value)
    {
        for (CoreFormGroupState obj : CoreFormGroupState.values())
        {
            if (value == obj.mValue)
            {
                return obj;
            }
        }
        String message = ErrorReporter.concat(value, "Value ", " not found in CoreFormGroupState.values()");
        ErrorReporter.throwUnsupported(message);
        return null;
    }

    public int getValue()
    {
        return mValue;
    }
}
