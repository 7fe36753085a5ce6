package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * The integer codes are exchanged with native code and must stay in step with it. Convert with
 * getValue and fromValue, not ordinal.
 */
public enum CoreFontWeight {
    BOLD(0),
    NORMAL(1);

    private final int mValue;

    CoreFontWeight(int value) {
        mValue = value;
    }

    /**
     * Linear scan over the constants. An unknown code goes to ErrorReporter.throwUnsupported, and
     * null is returned only if that call returns.
     */
    public static CoreFontWeight fromValue(int value) {
        CoreFontWeight result = null;
        for (CoreFontWeight coreFontWeight : CoreFontWeight.values()) {
            if (value == coreFontWeight.getValue()) {
                result = coreFontWeight;
                break;
            }
        }

        if (result != null) {
            return result;
        } else {
            ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreFontWeight.values()"));
            return null;
        }
    }

    public int getValue() {
        return mValue;
    }
}
