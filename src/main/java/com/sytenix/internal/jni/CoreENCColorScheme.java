package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreENCColorScheme {
    DAY(1),
    DUSK(2),
    NIGHT(3);
    private final int mValue;
    CoreENCColorScheme(int value) {
        mValue = value;
    }

    /**
     * Linear search of the constants. An unknown value goes to ErrorReporter.notSupported, and
     * null is returned if that call returns.
     */
    public static CoreENCColorScheme fromValue(int value) {
        CoreENCColorScheme result = null;
        for (CoreENCColorScheme coreEnum : values()) {
            if (value == coreEnum.mValue) {
                result = coreEnum;
                break;
            }
        }

        if (result != null) {
            return result;
        }

        ErrorReporter.notSupported(ErrorReporter.concatWithInt(value,"Value "," not found in CoreENCColorScheme.values()"));
        return null;
    }

    public int getValue() {
        return mValue;
    }
}
