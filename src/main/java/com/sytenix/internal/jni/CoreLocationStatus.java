/*
 * Maps the integer status codes exchanged with native code to enum constants and back.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreLocationStatus {
    NOTLOCATED(0),

    ONCLOSEST(1),

    ONCLOSESTNOTRESTRICTED(2),

    NOTREACHED(3);

    private final int mValue;

    CoreLocationStatus(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Linear search over values(); for an unknown code such as 7, ErrorReporter.fail is called,
     * and null is returned if that call returns.
     */
    public static CoreLocationStatus fromValue(int value) {
        for (CoreLocationStatus type : CoreLocationStatus.values()) {
            if (value == type.getValue()) {
                return type;
            }
        }
        ErrorReporter.fail(ErrorReporter.concat(value, "Value ", " not found in CoreLocationStatus.values()"));
        return null;
    }
}
