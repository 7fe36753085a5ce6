/*
 * Maps each field-selection level of a feature query to the integer code sent across the native
 * boundary, and turns such a code back into its constant.
 */
package com.sytenix.internal.jni;

public enum CoreQueryFeatureFields {
    /** Returns only IDs. */
    IDSONLY(0),
    /** Returns the minimum set of fields. */
    MINIMUM(1),
    /** Returns all fields. */
    LOADALL(2);

    private final int mValue;

    private CoreQueryFeatureFields(int value) { mValue = value; }

    /**
     * Scans the three constants in turn; an unmatched code, such as 3, throws
     * UnsupportedOperationException instead of returning null.
     */
    public static CoreQueryFeatureFields fromValue(int value) {
        CoreQueryFeatureFields match = null;
        CoreQueryFeatureFields[] candidates = values();
        for (CoreQueryFeatureFields candidate : candidates) {
            if (value == candidate.getValue()) {
                match = candidate;
                break;
            }
        }
        if (match != null)
            return match;
        else
            throw new UnsupportedOperationException("Value " + value + " not found in CoreQueryFeatureFields.values()");
    }

    public int getValue() { return mValue; }
}
