/*
 * Maps native form element type ints to the constants that CoreFormElement.createFromHandle
 * switches on; -1 marks an unsupported element, and no constant uses 0.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreFormElementType
{
    UNSUPPORTEDFORMELEMENT(-1),
    FIELDFORMELEMENT(1),
    GROUPFORMELEMENT(2),
    ATTACHMENTSFORMELEMENT(3),
    TEXTFORMELEMENT(4),
    UTILITYASSOCIATIONSFORMELEMENT(5);

    private final int mValue;

    private CoreFormElementType(int value)
    {
        mValue = value;
    }

    /**
     * Scans values() in order, so 5 gives UTILITYASSOCIATIONSFORMELEMENT, while 0 matches nothing
     * and goes to ErrorReporter.
     */
    public static CoreFormElementType fromValue(int value)
    {
        for (CoreFormElementType obj : CoreFormElementType.values())
        {
            if (value == obj.mValue)
            {
                return obj;
            }
        }
        String message = ErrorReporter.concat(value, "Value ", " not found in CoreFormElementType.values()");
        ErrorReporter.throwUnsupported(message);
        return null;
    }

    public int getValue()
    {
        return mValue;
    }
}
