package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * The integer codes are exchanged with native code and must stay in step with it. Convert with
 * getValue and fromValue, not ordinal.
 */
public enum CoreFontStyle {
    ITALIC(0),
    NORMAL(1),
    OBLIQUE(2);

    private final int mValue;

    CoreFontStyle(int value) {
        mValue = value;
    }

    /**
     * Linear scan over the constants. An unknown code goes to ErrorReporter.throwUnsupported, and
     * null is returned only if that call returns.
     */
    public static CoreFontStyle fromValue(int value) {
        CoreFontStyle result = null;
        for (CoreFontStyle coreFontStyle : CoreFontStyle.values()) {
            if (value == coreFontStyle.getValue()) {
                result = coreFontStyle;
                break;
            }
        }

        if (result != null) {
            return result;
        } else {
            ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreFontStyle.values()"));
            return null;
        }
    }

    public int getValue() {
        return mValue;
    }
}
