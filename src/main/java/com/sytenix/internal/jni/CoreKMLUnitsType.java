package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/** Enumerating type for measurements. This enumerating type shall be
used to indicate the type of units in various non-geographical measurements. */
public enum CoreKMLUnitsType {
    /// The fraction type in units.
    FRACTION(0),
    /// The pixel type in units.
    PIXELS(1),
    /// The inset pixel type in units.
    INSETPIXELS(2);

    /**
     * Matches on the numeric value, not the ordinal. For an unknown value the error is reported,
     * and null is returned if reportError returns.
     */
    public static CoreKMLUnitsType fromValue(int pojoValue) {
        CoreKMLUnitsType[] inputs = CoreKMLUnitsType.values();
        CoreKMLUnitsType result = null;
        for (CoreKMLUnitsType input: inputs) {
            if (pojoValue == input.getValue()) {
                result = input;
                break;
            }
        }

        if (result == null) {
            ErrorReporter.reportError(ErrorReporter.concat(pojoValue, "Value ", " not found in CoreKMLUnitsType.values()"));
        }

        return result;
    }

    public int getValue() {
        return mValue;
    }

    CoreKMLUnitsType(int val) {
        mValue = val;
    }

    private final int mValue;
}
