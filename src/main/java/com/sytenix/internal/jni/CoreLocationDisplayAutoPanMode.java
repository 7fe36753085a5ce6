/*
 * Maps the integer auto-pan mode codes that cross the native boundary to four modes and back.
 * getValue gives a constant's code, and fromValue finds the constant for a code by a linear scan
 * over values().
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreLocationDisplayAutoPanMode {
    OFF(0),
    RECENTER(1),
    NAVIGATION(2),
    COMPASSNAVIGATION(3);

    private final int mValue;

    CoreLocationDisplayAutoPanMode(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Stops at the first constant whose code matches; for example, 2 yields NAVIGATION. Both
     * getAutoPanMode and onAutoPanModeChanged decode native ints through this method.
     */
    public static CoreLocationDisplayAutoPanMode fromValue(int value)
    {
        CoreLocationDisplayAutoPanMode result = null;
        for (CoreLocationDisplayAutoPanMode current : values()) {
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
            ErrorReporter.fail(ErrorReporter.concat(value, "Value ", " not found in CoreLocationDisplayAutoPanMode.values()"));
            return null;
        }
    }
}
