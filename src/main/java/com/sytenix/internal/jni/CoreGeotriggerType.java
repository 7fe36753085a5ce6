/*
 * Maps native geotrigger type codes to enum constants by linear search; currently there is only
 * the fence type, with code 0.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreGeotriggerType {
    FENCEGEOTRIGGER(0);

    /**
     * Unmatched codes go to ErrorReporter.throwUnsupported; null follows if that call returns.
     */
    public static CoreGeotriggerType fromValue(int value) {
        CoreGeotriggerType found = null;
        for (CoreGeotriggerType e : CoreGeotriggerType.values()) {
            if (value == e.getValue()) {
                found = e;
                break;
            }
        }
        if (found != null) {
            return found;
        }
        ErrorReporter.throwUnsupported("Value " + value + " not found in CoreGeotriggerType.values()");
        return null;
    }

    private final int mValue;

    /**
     * Each constant stores its native code, which getValue returns unchanged and fromValue
     * compares against.
     */
    CoreGeotriggerType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
