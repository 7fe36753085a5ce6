package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Specifies the strategy for managing labels that may extend beyond the feature boundaries in which they are being displayed.
 */
public enum CoreLabelOverrunStrategy {
    /**
     * The renderer determines the overrun strategy.
     */
    AUTOMATIC(0),
    /**
     * Labels are clipped to within the source feature geometry.
     */
    NONE(1),
    /**
     * Labels are not clipped.
     */
    ALLOW(2);

    /**
     * Codes are 0 to 2; fromValue(2) gives ALLOW and any code of 3 or more finds no constant.
     */
    private final int mValue;

    CoreLabelOverrunStrategy(int value) {
        mValue = value;
    }

    public static CoreLabelOverrunStrategy fromValue(int value) {
        for (CoreLabelOverrunStrategy item : CoreLabelOverrunStrategy.values()) {
            if (value == item.mValue) {
                return item;
            }
        }

        ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreLabelOverrunStrategy.values()"));
        // Only reached if the call above returns instead of throwing, in which case the result is
        // null.
        return null;
    }

    public int getValue() {
        return mValue;
    }
}
