package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Allows for configuring the labeling strategy for labeling multipart geometries.
 */
public enum CoreLabelMultipartStrategy {
    /**
     * The renderer determines the strategy used for labeling multipart geometry.
     */
    AUTOMATIC(0),
    /**
     * Label only the largest part of each multipart geometry.
     */
    LABELLARGEST(1),
    /**
     * One label per feature.
     */
    LABELPERFEATURE(2),
    /**
     * Label each part of each multipart geometry.
     */
    LABELPERPART(3),
    /**
     * Label each segment of each individual line part of each multipart geometry.
     */
    LABELPERSEGMENT(4);

    /**
     * Fixed code returned by getValue. fromValue matches on this code, not on ordinal(), so
     * changing a number changes which constant a code maps to.
     */
    private final int mValue;

    CoreLabelMultipartStrategy(int value) {
        mValue = value;
    }

    /**
     * Linear search by code; for example 3 gives LABELPERPART. A code with no constant, such as 5,
     * drops through to the call below.
     */
    public static CoreLabelMultipartStrategy fromValue(int value) {
        for (CoreLabelMultipartStrategy item : CoreLabelMultipartStrategy.values()) {
            if (value == item.mValue) {
                return item;
            }
        }

        ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreLabelMultipartStrategy.values()"));
        // Reached only if the call above returns normally; callers then get null.
        return null;
    }

    public int getValue() {
        return mValue;
    }
}
