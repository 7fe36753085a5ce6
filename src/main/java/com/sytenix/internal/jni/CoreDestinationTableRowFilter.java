/*
 * Maps the two destination table row filters, ALL and RELATEDONLY, to the codes 0 and 1, and
 * converts codes back to filters.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreDestinationTableRowFilter {
    ALL(0),
    RELATEDONLY(1);
    
    private final int mValue;

    private CoreDestinationTableRowFilter(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return this.mValue;
    }

    /**
     * Does a linear search over values(). An unknown code goes to ErrorReporter.throwUnsupported.
     */
    public static CoreDestinationTableRowFilter fromValue(int value) {
        // Example: fromValue(1) returns RELATEDONLY, while fromValue(-1) and fromValue(2) match
        // nothing and fall through to throwUnsupported.
        CoreDestinationTableRowFilter result = null;
        for (CoreDestinationTableRowFilter obj : values()) {
            if (value == obj.getValue()) {
                result = obj;
                break;
            }
        }
        if (result != null) {
            return result;
        }
        ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreDestinationTableRowFilter.values()"));
        // Returned only if throwUnsupported comes back normally.
        return null;
    }
}
