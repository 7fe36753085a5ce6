/*
 * Maps integer type codes from native notification objects to enum constants.
 * CoreGeotriggerNotificationInfo.createFromHandle switches on the result to choose which wrapper
 * to build.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreGeotriggerNotificationInfoType {
    FENCEGEOTRIGGERNOTIFICATIONINFO(0);

    /**
     * An unmatched code goes to ErrorReporter.throwUnsupported, and null is returned if that call
     * returns.
     */
    public static CoreGeotriggerNotificationInfoType fromValue(int value) {
        CoreGeotriggerNotificationInfoType found = null;
        // Scans values() in declaration order and stops at the first constant whose code equals
        // the input.
        for (CoreGeotriggerNotificationInfoType e : CoreGeotriggerNotificationInfoType.values()) {
            if (value == e.getValue()) {
                found = e;
                break;
            }
        }
        if (found != null) {
            return found;
        }
        ErrorReporter.throwUnsupported("Value " + value + " not found in CoreGeotriggerNotificationInfoType.values()");
        return null;
    }

    private final int mValue;

    CoreGeotriggerNotificationInfoType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
