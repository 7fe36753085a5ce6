/*
 * Pairs each interface style, UNSPECIFIED, LIGHT and DARK, with the codes 0, 1 and 2, and converts
 * an int code back to its constant.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreUserInterfaceStyle {
    UNSPECIFIED(0), LIGHT(1), DARK(2);

    private final int mValue;

    CoreUserInterfaceStyle(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Returns the constant with an equal code, so 2 gives DARK; any other code is reported through
     * ErrorReporter, and null comes back if that call returns.
     */
    public static CoreUserInterfaceStyle fromValue(int value) {
        for (CoreUserInterfaceStyle e : values()) {
            if (value == e.mValue) {
                return e;
            }
        }
        ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreUserInterfaceStyle.values()"));
        return null;
    }
}
