package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Direction in which to travel with respect to facilities.
 */
public enum CoreTravelDirection {
    FROMFACILITY(0),

    TOFACILITY(1);

    private final int mValue;

    CoreTravelDirection(int value) {
        mValue = value;
    }

    /**
     * Matches the native int against each constant's value. An unknown value goes to
     * ErrorReporter.throwUnsupported, and null is returned only if that call returns normally.
     */
    static public CoreTravelDirection fromValue(int value) {
        for (CoreTravelDirection element : CoreTravelDirection.values()) {
            if (value == element.getValue()) {
                return element;
            }
        }
        ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreTravelDirection.values()"));
        return null;
    }

    public int getValue() {
        return mValue;
    }
}
