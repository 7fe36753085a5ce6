/*
 * Maps native angular unit codes to constants: OTHER is 0, and the named units use the codes 9101
 * to 9105.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreAngularUnitId {
    OTHER(0),
    RADIANS(9101),
    DEGREES(9102),
    MINUTES(9103),
    SECONDS(9104),
    GRADS(9105);

    CoreAngularUnitId(int value) {
        mValue = value;
    }

    /**
     * Scans values() in order; 9104 yields SECONDS, while a code such as 9106 matches nothing, is
     * reported and returns null.
     */
    public static CoreAngularUnitId fromValue(int value) {
        CoreAngularUnitId enumValue = null;
        for (final CoreAngularUnitId it : CoreAngularUnitId.values()) {
            if (value == it.mValue) {
                enumValue = it;
                break;
            }
        }
        if (enumValue == null) {
            ErrorReporter.reportError(
                    ErrorReporter.concat(value, "Value ", " not found in CoreAngularUnitId.values()"));
            return null;
        }
        return enumValue;
    }

    public int getValue() {
        return mValue;
    }

    private final int mValue;
}
