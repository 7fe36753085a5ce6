/*
 * Maps the native text antialiasing codes 0, 1 and 2 to NONE, NORMAL and FORCE, and getValue gives
 * the code back.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreTextAntialiasingMode {
    NONE(0),
    NORMAL(1),
    FORCE(2);

    private final int mValue;
    CoreTextAntialiasingMode(int value) {
        mValue = value;
    }
    /**
     * Scans the constants in order, so fromValue(1) returns NORMAL; an unknown code is passed to
     * ErrorReporter and foundEnum stays null.
     */
    public static CoreTextAntialiasingMode fromValue(int value) {
        CoreTextAntialiasingMode foundEnum = null;
        for(CoreTextAntialiasingMode e : CoreTextAntialiasingMode.values())
        {
            if(value == e.mValue)
            {
                foundEnum = e;
                break;
            }
        }

        if (foundEnum == null) {
            ErrorReporter.reportError(ErrorReporter.concat(value, "Value ", " not found in CoreTextAntialiasingMode.values()"));
        }

        return foundEnum;
    }

    public int getValue() {
        return mValue;
    }
}
