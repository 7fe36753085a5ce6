package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Mirrors native monitor status codes; values passed to fromValue must match these numbers.
 */
public enum CoreGeotriggerMonitorStatus {
    STOPPED(0),
    STARTING(1),
    STARTED(2),
    FAILEDTOSTART(3);

    /**
     * Linear search over four constants. An unmatched code goes to
     * ErrorReporter.throwUnsupported, and null is returned if that call returns.
     */
    public static CoreGeotriggerMonitorStatus fromValue(int value) {
        CoreGeotriggerMonitorStatus found = null;
        for (CoreGeotriggerMonitorStatus e : CoreGeotriggerMonitorStatus.values()) {
            if (value == e.getValue()) {
                found = e;
                break;
            }
        }
        if (found != null) {
            return found;
        }
        ErrorReporter.throwUnsupported("Value " + value + " not found in CoreGeotriggerMonitorStatus.values()");
        return null;
    }

    private final int mValue;

    CoreGeotriggerMonitorStatus(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
