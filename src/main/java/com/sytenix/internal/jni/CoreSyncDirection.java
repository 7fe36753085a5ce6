package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Has no UNKNOWN constant, so any native value other than 0 to 3 goes to throwUnsupported. For
 * example, fromValue(3) returns BIDIRECTIONAL.
 */
public enum CoreSyncDirection {

    NONE(0),

    DOWNLOAD(1),

    UPLOAD(2),

    BIDIRECTIONAL(3);

    // Parses an enum value for a given native 32-bit integer value.
    public static CoreSyncDirection fromValue(int value)
    {
        for (CoreSyncDirection type : values()) {
            if (value == type.getValue()) {
                return type;
            }
        }

        // No constant has this value.
        ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreSyncDirection.values()"));
        // Reached only if throwUnsupported returns.
        return null;
    }

    private final int mValue;

    CoreSyncDirection(int value) {
        mValue = value;
    }

    public int getValue() {

        return mValue;
    }
}
