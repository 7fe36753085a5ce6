package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreENCDisplayDepthUnits {
    METERS(1),
    FEET(2),
    FATHOMS(3);
    private final int mValue;
    CoreENCDisplayDepthUnits(int value) {
        mValue = value;
    }

    /**
     * Linear search of the constants. An unknown value goes to ErrorReporter.notSupported, and
     * null is returned if that call returns.
     */
    public static CoreENCDisplayDepthUnits fromValue(int value) {
        CoreENCDisplayDepthUnits result = null;
        for (CoreENCDisplayDepthUnits coreEnum : values()) {
            if (value == coreEnum.mValue) {
                result = coreEnum;
                break;
            }
        }

        if (result != null) {
            return result;
        }

        ErrorReporter.notSupported(ErrorReporter.concatWithInt(value,"Value "," not found in CoreENCDisplayDepthUnits.values()"));
        return null;
    }

    public int getValue() {
        return mValue;
    }
}
