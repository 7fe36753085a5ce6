package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Specifies whether to allow stacking labels across lines.
 */
public enum CoreLabelStackStrategy {
    /**
     * The stacking strategy is determined by the renderer.
     */
    AUTOMATIC(0),
    /**
     * Use single line labels only.
     */
    NONE(1),
    /**
     * Allow stacking labels across lines.
     */
    ALLOW(2);

    /**
     * Codes are 0 to 2; NONE is 1 and ALLOW is 2, and AUTOMATIC takes 0.
     */
    private final int mValue;

    CoreLabelStackStrategy(int value) {
        mValue = value;
    }

    /**
     * Looks up by code; fromValue(1) gives NONE, and codes outside 0 to 2 fall through.
     */
    public static CoreLabelStackStrategy fromValue(int value) {
        for (CoreLabelStackStrategy item : CoreLabelStackStrategy.values()) {
            if (value == item.mValue) {
                return item;
            }
        }

        ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreLabelStackStrategy.values()"));
        return null;
    }

    public int getValue() {
        return mValue;
    }
}
