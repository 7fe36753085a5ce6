/*
 * Maps the three destination states to the codes 0, 1 and 2, and maps codes back to states.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreDestinationStatus {
    NOTREACHED(0),
    APPROACHING(1),
    REACHED(2);
    
    private final int mValue;

    private CoreDestinationStatus(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return this.mValue;
    }

    /**
     * Does a linear search over values(). An unknown code goes to ErrorReporter.throwUnsupported.
     */
    public static CoreDestinationStatus fromValue(int value) {
        // Example: fromValue(2) stops at REACHED on the third comparison, while fromValue(3)
        // leaves result null and goes to throwUnsupported.
        CoreDestinationStatus result = null;
        for (CoreDestinationStatus obj : values()) {
            if (value == obj.getValue()) {
                result = obj;
                break;
            }
        }
        if (result != null) {
            return result;
        }
        ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreDestinationStatus.values()"));
        // Reached only when throwUnsupported returns without throwing.
        return null;
    }
}
