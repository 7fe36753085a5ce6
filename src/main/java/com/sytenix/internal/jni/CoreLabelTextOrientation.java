package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Specifies the orientation reference of the label.
 */
public enum CoreLabelTextOrientation {
    /**
     * The renderer determines the text orientation.
     */
    AUTOMATIC(0),
    /**
     * The label aligns with the direction of the underlying geometry.
     */
    DIRECTION(1),
    /**
     * The label aligns with the screen axes.
     */
    SCREEN(2);

    /**
     * Codes are 0 to 2; DIRECTION is 1 and SCREEN is 2.
     */
    private final int mValue;

    CoreLabelTextOrientation(int value) {
        mValue = value;
    }

    /**
     * Looks up by code; fromValue(2) gives SCREEN, and anything outside 0 to 2 falls through.
     */
    public static CoreLabelTextOrientation fromValue(int value) {
        for (CoreLabelTextOrientation item : CoreLabelTextOrientation.values()) {
            if (value == item.mValue) {
                return item;
            }
        }

        ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreLabelTextOrientation.values()"));
        return null;
    }

    public int getValue() {
        return mValue;
    }
}
