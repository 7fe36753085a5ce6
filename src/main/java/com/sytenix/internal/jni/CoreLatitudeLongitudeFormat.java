/*
 * Translates between native integer codes and latitude/longitude label formats, with codes 0, 1
 * and 2 standing for decimal degrees, degrees with decimal minutes, and degrees-minutes-seconds.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * The format for latitude/longitude labels
 */
public enum CoreLatitudeLongitudeFormat {
    /**
     * Decimal degrees.
     */
    DECIMALDEGREES(0),
    /**
     * Degrees and decimal minutes.
     */
    DEGREESDECIMALMINUTES(1),
    /**
     * Degrees, minutes and seconds.
     */
    DEGREESMINUTESSECONDS(2);

    private final int mValue;

    CoreLatitudeLongitudeFormat(int value) {
        mValue = value;
    }

    /**
     * Linear search over the constants, so 1 gives DEGREESDECIMALMINUTES; any other code goes to
     * ErrorReporter, and null results only if that call returns.
     */
    public static CoreLatitudeLongitudeFormat fromValue(int value) {
        for (CoreLatitudeLongitudeFormat item : CoreLatitudeLongitudeFormat.values()) {
            if (value == item.mValue) {
                return item;
            }
        }

        ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreLatitudeLongitudeFormat.values()"));
        return null;
    }

    public int getValue() {
        return mValue;
    }
}
