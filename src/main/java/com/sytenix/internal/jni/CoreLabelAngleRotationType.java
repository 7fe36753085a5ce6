/*
 * Maps label angle rotation types to the integer codes 0, 1 and 2 used on the native side;
 * getValue gives the code and fromValue scans values() for the matching constant.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/** Enumerates label angle rotation type. */
public enum CoreLabelAngleRotationType {
    /// Automatic rotation.
    AUTOMATIC(0),
    /// Arithmetic rotation.
    ARITHMETIC(1),
    /// Geographic rotation.
    GEOGRAPHIC(2);

    public static CoreLabelAngleRotationType fromValue(int pojoValue) {
        CoreLabelAngleRotationType[] inputs = CoreLabelAngleRotationType.values();
        CoreLabelAngleRotationType result = null;
        for (CoreLabelAngleRotationType input: inputs) {
            if (pojoValue == input.getValue()) {
                result = input;
                break;
            }
        }

        // An unmatched code, for example 5, is reported through ErrorReporter, and null is then
        // returned to the caller.
        if (result == null) {
            ErrorReporter.reportError(ErrorReporter.concat(pojoValue, "Value ", " not found in CoreLabelAngleRotationType.values()"));
        }

        return result;
    }

    public int getValue() {
        return mValue;
    }

    CoreLabelAngleRotationType(int val) {
        mValue = val;
    }

    private final int mValue;
}
