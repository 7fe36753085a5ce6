package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Specifies the layout for label text.
 */
public enum CoreLabelTextLayout {
    /**
     * The renderer determines the layout.
     */
    AUTOMATIC(0),
    /**
     * Use a horizontal layout.
     */
    HORIZONTAL(1),
    /**
     * Use a layout perpendicular to the geometry.
     */
    PERPENDICULAR(2),
    /**
     * Use a straight layout.
     */
    STRAIGHT(3),
    /**
     * Follow the shape of the feature.
     */
    FOLLOWFEATURE(4);

    /**
     * Five codes, 0 to 4; FOLLOWFEATURE is 4. Matching is on this field, not ordinal().
     */
    private final int mValue;

    CoreLabelTextLayout(int value) {
        mValue = value;
    }

    /**
     * For example 2 gives PERPENDICULAR; a code of 5 or more, or a negative one, reaches the
     * fallback.
     */
    public static CoreLabelTextLayout fromValue(int value) {
        for (CoreLabelTextLayout item : CoreLabelTextLayout.values()) {
            if (value == item.mValue) {
                return item;
            }
        }

        ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreLabelTextLayout.values()"));
        return null;
    }

    public int getValue() {
        return mValue;
    }
}
