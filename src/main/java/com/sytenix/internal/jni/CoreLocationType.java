/*
 * Maps native location-type integer codes to enum constants; UNKNOWN uses -1, so the codes are not
 * array indexes.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreLocationType {
    UNKNOWN(-1),

    LOCATION(0),

    NMEALOCATION(1);

    private final int mValue;

    CoreLocationType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Scans all constants; an unmatched code such as 2 is reported through ErrorReporter.fail and
     * yields null if that call returns.
     */
    public static CoreLocationType fromValue(int value) {
        for (CoreLocationType type : CoreLocationType.values()) {
            if (value == type.getValue()) {
                return type;
            }
        }
        ErrorReporter.fail(ErrorReporter.concat(value, "Value ", " not found in CoreLocationType.values()"));
        return null;
    }
}
