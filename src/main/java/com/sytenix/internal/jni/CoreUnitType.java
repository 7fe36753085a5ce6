/*
 * Pairs each unit type with a fixed integer code, where UNKNOWN uses -1, and converts an int code
 * back to its constant.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreUnitType {
    UNKNOWN(-1), LINEARUNIT(0), ANGULARUNIT(1), AREAUNIT(2);

    private final int mValue;

    CoreUnitType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Linear scan of values(): 2 gives AREAUNIT, and a code outside -1..2 is reported through
     * ErrorReporter, with null returned if that call returns.
     */
    public static CoreUnitType fromValue(int value) {
        for (CoreUnitType e : values()) {
            if (value == e.mValue) {
                return e;
            }
        }
        ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreUnitType.values()"));
        return null;
    }
}
