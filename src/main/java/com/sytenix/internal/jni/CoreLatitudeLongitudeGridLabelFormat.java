/*
 * Maps the two grid label formats to the fixed integer codes 0 and 1 and back, with fromValue
 * scanning values() in order for the first constant whose code matches.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreLatitudeLongitudeGridLabelFormat {
    DECIMALDEGREES(0),
    DEGREESMINUTESSECONDS(1);

    /**
     * This is the code that getValue returns and that fromValue matches on. For example, 1
     * resolves to DEGREESMINUTESSECONDS, while 2 matches no constant and reaches the error path.
     */
    private final int mValue;

    CoreLatitudeLongitudeGridLabelFormat(int value) {
        mValue = value;
    }

    /**
     * Returns the constant whose code matches; any other code goes to
     * ErrorReporter.throwUnsupported with a message naming the value.
     */
    public static CoreLatitudeLongitudeGridLabelFormat fromValue(int value) {
        for (CoreLatitudeLongitudeGridLabelFormat coreLatitudeLongitudeGridLabelFormat : CoreLatitudeLongitudeGridLabelFormat.values()) {
            if (value == coreLatitudeLongitudeGridLabelFormat.getValue()) {
                return coreLatitudeLongitudeGridLabelFormat;
            }
        }
        ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreLatitudeLongitudeGridLabelFormat.values()"));
        return null;
    }

    public int getValue() {
        return mValue;
    }
}
