/*
 * Maps the integer status codes that cross the native boundary to the five data source states and
 * back. getValue gives a constant's code, and fromValue finds the constant for a code.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreLocationDataSourceStatus {
    STOPPED(0),
    STARTING(1),
    STARTED(2),
    STOPPING(3),
    FAILEDTOSTART(4);

    private final int mValue;

    CoreLocationDataSourceStatus(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Scans the constants in declaration order and returns the first whose code equals value; for
     * example, 3 yields STOPPING and 4 yields FAILEDTOSTART.
     */
    public static CoreLocationDataSourceStatus fromValue(int value)
    {
        CoreLocationDataSourceStatus result = null;
        for (CoreLocationDataSourceStatus current : values()) {
            if (value == current.mValue) {
                result = current;
                break;
            }
        }

        if (result != null) {
            return result;
        }
        else {
            // A code with no matching constant goes to ErrorReporter.fail. Null is returned only
            // if that call returns.
            ErrorReporter.fail(ErrorReporter.concat(value, "Value ", " not found in CoreLocationDataSourceStatus.values()"));
            return null;
        }
    }
}
