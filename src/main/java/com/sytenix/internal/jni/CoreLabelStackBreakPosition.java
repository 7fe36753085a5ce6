package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Set rules for how a label stack breaks text across lines.
 */
public enum CoreLabelStackBreakPosition {
    /**
     * The renderer chooses the line break.
     */
    AUTOMATIC(0),
    /**
     * Each line must end after the specified match.
     */
    AFTER(1),
    /**
     * Each line must end before the specified match begins.
     */
    BEFORE(2);

    /**
     * Same codes as CoreLabelStackSeparatorBreakPosition, but the two types are distinct and are
     * not interchangeable.
     */
    private final int mValue;

    CoreLabelStackBreakPosition(int value) {
        mValue = value;
    }

    /**
     * Looks up by code; 1 gives AFTER and 2 gives BEFORE, and anything else falls through.
     */
    public static CoreLabelStackBreakPosition fromValue(int value) {
        for (CoreLabelStackBreakPosition item : CoreLabelStackBreakPosition.values()) {
            if (value == item.mValue) {
                return item;
            }
        }

        ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreLabelStackBreakPosition.values()"));
        return null;
    }

    public int getValue() {
        return mValue;
    }
}
