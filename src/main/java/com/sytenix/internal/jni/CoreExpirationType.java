/*
 * Translates between native integer codes and the two expiration type constants, coded 0 and 1.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreExpirationType {
    ALLOWEXPIREDACCESS(0),
    PREVENTEXPIREDACCESS(1);

    private final int mValue;

    private CoreExpirationType(int value) {
        this.mValue = value;
    }

    /**
     * Uses a linear search, so fromValue(0) returns the first constant. An unknown code such as 2
     * goes to ErrorReporter.throwUnsupported, and null is returned only if that call returns.
     */
    public static CoreExpirationType fromValue(int value) {
        CoreExpirationType[] types = CoreExpirationType.values();
        int typeCount = types.length;
        CoreExpirationType found = null;

        for (int idx = 0; idx < typeCount; ++idx) {
            CoreExpirationType type = types[idx];
            if (value == type.mValue) {
                found = type;
                break;
            }
        }

        if (found != null) {
            return found;
        }
        ErrorReporter.throwUnsupported(
                ErrorReporter.concat(value, "Value ", " not found in CoreExpirationType.values()"));
        return null;
    }

    public int getValue() {
        return this.mValue;
    }
}
