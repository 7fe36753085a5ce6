/*
 * Maps native form attachment type ints to constants; OTHER is -1 and the other constants use 0 to
 * 3.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreFormAttachmentType
{
    OTHER(-1),
    IMAGE(0),
    VIDEO(1),
    DOCUMENT(2),
    AUDIO(3);

    private final int mValue;

    private CoreFormAttachmentType(int value)
    {
        mValue = value;
    }

    /**
     * Scans values() in order, so 3 gives AUDIO, while 4 matches nothing and goes to
     * ErrorReporter, with null returned if that call returns.
     */
    public static CoreFormAttachmentType fromValue(int value)
    {
        for (CoreFormAttachmentType obj : CoreFormAttachmentType.values())
        {
            if (value == obj.mValue)
            {
                return obj;
            }
        }
        String message = ErrorReporter.concat(value, "Value ", " not found in CoreFormAttachmentType.values()");
        ErrorReporter.throwUnsupported(message);
        return null;
    }

    public int getValue()
    {
        return mValue;
    }
}
