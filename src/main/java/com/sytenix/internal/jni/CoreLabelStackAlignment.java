package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Specifies the alignment for the stacked text symbols.
 */
public enum CoreLabelStackAlignment {
    /**
     * The renderer determines the alignment.
     */
    AUTOMATIC(0),
    /**
     * The alignment of the lines in a text stack is determined dynamically.
     */
    DYNAMIC(1),
    /**
     * The lines in a text stack align with the alignment of the text symbol.
     */
    TEXTSYMBOL(2);

    /**
     * Codes are 0 to 2; fromValue compares against this field, not ordinal().
     */
    private final int mValue;

    CoreLabelStackAlignment(int value) {
        mValue = value;
    }

    /**
     * For example 1 gives DYNAMIC; any other code outside 0 to 2 reaches the fallback below.
     */
    public static CoreLabelStackAlignment fromValue(int value) {
        for (CoreLabelStackAlignment item : CoreLabelStackAlignment.values()) {
            if (value == item.mValue) {
                return item;
            }
        }

        ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreLabelStackAlignment.values()"));
        return null;
    }

    public int getValue() {
        return mValue;
    }
}
