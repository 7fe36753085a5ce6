package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * The integer codes are exchanged with native code and must stay in step with it. Convert with
 * getValue and fromValue, not ordinal.
 */
public enum CoreFontDecoration {
    LINETHROUGH(0),
    NONE(1),
    UNDERLINE(2);

    private final int mValue;

    CoreFontDecoration(int value) {
        mValue = value;
    }

    /**
     * Linear scan over the constants. An unknown code goes to ErrorReporter.throwUnsupported, and
     * null is returned only if that call returns.
     */
    public static CoreFontDecoration fromValue(int value) {
        CoreFontDecoration result = null;
        for (CoreFontDecoration coreFontDecoration : CoreFontDecoration.values()) {
            if (value == coreFontDecoration.getValue()) {
                result = coreFontDecoration;
                break;
            }
        }

        if (result != null) {
            return result;
        } else {
            ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreFontDecoration.values()"));
            return null;
        }
    }

    public int getValue() {
        return mValue;
    }
}
