/*
 * Maps the integer codes exchanged with native code to overlap strategies and back, using codes 0
 * to 3.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * The strategy for managing labels when they overlap with other labels.
 */
public enum CoreLabelOverlapStrategy {
    AUTOMATIC(0),
    ALLOW(1),
    AVOID(2),
    EXCLUDE(3);

    private final int mValue;

    CoreLabelOverlapStrategy(int value) {
        mValue = value;
    }

    /**
     * Scans every constant for a matching code, so 2 yields AVOID; an unmatched code such as 7
     * goes to ErrorReporter, and null comes back only if that call returns.
     */
    public static CoreLabelOverlapStrategy fromValue(int value) {
        for (CoreLabelOverlapStrategy item : CoreLabelOverlapStrategy.values()) {
            if (value == item.mValue) {
                return item;
            }
        }

        ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreLabelOverlapStrategy.values()"));
        return null;
    }

    public int getValue() {
        return mValue;
    }
}
