/*
 * Maps text horizontal alignment constants to and from the int codes passed across the native
 * boundary; fromValue decodes a code by scanning values().
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * The horizontal alignment of text.
 */
public enum CoreHorizontalAlignment {
    /**
     * Center alignment.
     */
    CENTER(0),
    /**
     * Justified alignment.
     */
    JUSTIFY(1),
    /**
     * Left alignment.
     */
    LEFT(2),
    /**
     * Right alignment.
     */
    RIGHT(3)
    ;

    private final int value;

    CoreHorizontalAlignment(int value) {
        this.value = value;
    }

    /**
     * Any value outside 0 to 3 reaches ErrorReporter.throwUnsupported.
     */
    public static CoreHorizontalAlignment fromValue(int value) {
        CoreHorizontalAlignment result = null;
        for (CoreHorizontalAlignment item : values()) {
            if (value == item.getValue()) {
                result = item;
                // Codes are unique, so the first match is the only one; for example, 2 stops the
                // scan at LEFT.
                break;
            }
        }
        if (result == null) {
            ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreHorizontalAlignment.values()"));
        }
        return result;
    }

    /**
     * Inverse of fromValue: LEFT.getValue() is 2, and fromValue(2) gives LEFT.
     */
    public int getValue() {
        return value;
    }
}
