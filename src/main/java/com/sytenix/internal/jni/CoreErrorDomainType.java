/*
 * Maps the integer domain codes returned by native code to enum constants and back, with fromValue
 * doing a linear search over all constants.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreErrorDomainType {
    UNKNOWN(-1),
    ARCGISRUNTIME(0),
    ARCGISSERVER(1);

    private final int mValue;

    private CoreErrorDomainType(int value) {
        this.mValue = value;
    }

    /**
     * For example, fromValue(1) stops at the third constant. fromValue(5) matches none and is
     * passed to ErrorReporter.throwUnsupported with a message naming the value, and null is
     * returned only if that call returns.
     */
    public static CoreErrorDomainType fromValue(int value) {
        CoreErrorDomainType[] values = CoreErrorDomainType.values();
        int valueCount = values.length;
        CoreErrorDomainType found = null;

        for (int idx = 0; idx < valueCount; ++idx) {
            CoreErrorDomainType item = values[idx];
            if (value == item.mValue) {
                found = item;
                break;
            }
        }

        if (found != null) {
            return found;
        }
        ErrorReporter.throwUnsupported(
                ErrorReporter.concat(value, "Value ", " not found in CoreErrorDomainType.values()"));
        return null;
    }

    public int getValue() {
        return this.mValue;
    }
}
