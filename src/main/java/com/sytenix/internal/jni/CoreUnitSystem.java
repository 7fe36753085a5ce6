/*
 * Pairs each unit system constant with a fixed integer code and converts an int code back to its
 * constant.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreUnitSystem {
    IMPERIAL(0), METRIC(1);

    private final int mValue;

    CoreUnitSystem(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Scans values() for an equal code, so 1 gives METRIC; an unmatched code such as 2 goes to
     * ErrorReporter, and null comes back if that call returns.
     */
    public static CoreUnitSystem fromValue(int value) {
        for (CoreUnitSystem e : values()) {
            if (value == e.mValue) {
                return e;
            }
        }
        ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreUnitSystem.values()"));
        return null;
    }
}
