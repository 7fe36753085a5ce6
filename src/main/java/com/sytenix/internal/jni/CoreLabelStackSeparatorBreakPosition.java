package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * The break position for the stacked text labels.
 */
public enum CoreLabelStackSeparatorBreakPosition {
    /**
     * The renderer determines the label stack separator break position.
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
     * Codes are 0 to 2; getBreakPosition on CoreLabelStackSeparator converts native codes through
     * this enum.
     */
    private final int mValue;

    CoreLabelStackSeparatorBreakPosition(int value) {
        mValue = value;
    }

    /**
     * For example 2 gives BEFORE; a code outside 0 to 2 finds no constant and falls through.
     */
    public static CoreLabelStackSeparatorBreakPosition fromValue(int value) {
        for (CoreLabelStackSeparatorBreakPosition item : CoreLabelStackSeparatorBreakPosition.values()) {
            if (value == item.mValue) {
                return item;
            }
        }

        ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreLabelStackSeparatorBreakPosition.values()"));
        return null;
    }

    public int getValue() {
        return mValue;
    }
}
