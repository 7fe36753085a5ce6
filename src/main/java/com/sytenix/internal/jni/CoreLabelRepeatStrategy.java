package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Specifies whether to permit automatic duplication of labels.
 */
public enum CoreLabelRepeatStrategy {
    /**
     * The renderer determines the repeat label strategy.
     */
    AUTOMATIC(0),
    /**
     * Features have a single label only.
     */
    NONE(1),
    /**
     * Features can have multiple labels.
     */
    REPEAT(2);

    /**
     * Codes are 0 to 2; NONE is 1, so a zero code is AUTOMATIC rather than "single label".
     */
    private final int mValue;

    CoreLabelRepeatStrategy(int value) {
        mValue = value;
    }

    /**
     * Looks up by code, so fromValue(2) gives REPEAT; codes outside 0 to 2 fall through.
     */
    public static CoreLabelRepeatStrategy fromValue(int value) {
        for (CoreLabelRepeatStrategy item : CoreLabelRepeatStrategy.values()) {
            if (value == item.mValue) {
                return item;
            }
        }

        ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreLabelRepeatStrategy.values()"));
        return null;
    }

    public int getValue() {
        return mValue;
    }
}
