/*
 * Maps native attachment sync direction codes to constants by scanning values(). For example,
 * fromValue(1) returns UPLOAD, and a code with no match is reported through
 * ErrorReporter.throwUnsupported.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreAttachmentSyncDirection
{
    NONE(0),
    UPLOAD(1),
    BIDIRECTIONAL(2);

    public int getValue()
    {
        return mValue;
    }

    public static CoreAttachmentSyncDirection fromValue(int value)
    {
        for (CoreAttachmentSyncDirection enum_ : CoreAttachmentSyncDirection.values())
            if (value == enum_.getValue())
                return enum_;
        ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreAttachmentSyncDirection.values()"));
        return null;
    }

    CoreAttachmentSyncDirection(int value)
    {
        mValue = value;
    }

    private final int mValue;
}
