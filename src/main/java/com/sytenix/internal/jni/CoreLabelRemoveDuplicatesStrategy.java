package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * The strategy for filtering out duplicate labels.
 */
public enum CoreLabelRemoveDuplicatesStrategy {
    /**
     * The renderer determines the duplicate label removal strategy.
     */
    AUTOMATIC(0),
    /**
     * Remove all duplicate labels.
     */
    ALL(1),
    /**
     * Remove duplicate labels on the same feature type only.
     */
    FEATURETYPE(2),
    /**
     * Duplicates in a label class are removed.
     */
    LABELCLASS(3),
    /**
     * Do not remove any duplicate labels.
     */
    NONE(4);

    /**
     * Five codes, 0 to 4. NONE is 4, so code 0 means AUTOMATIC, not "remove nothing".
     */
    private final int mValue;

    CoreLabelRemoveDuplicatesStrategy(int value) {
        mValue = value;
    }

    /**
     * Scans values(), which builds a new array on each call; for example 2 gives FEATURETYPE.
     */
    public static CoreLabelRemoveDuplicatesStrategy fromValue(int value) {
        for (CoreLabelRemoveDuplicatesStrategy item : CoreLabelRemoveDuplicatesStrategy.values()) {
            if (value == item.mValue) {
                return item;
            }
        }

        ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreLabelRemoveDuplicatesStrategy.values()"));
        // Unmatched codes yield null only if the call above returns.
        return null;
    }

    public int getValue() {
        return mValue;
    }
}
