package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * The native side reads these codes as ints. Keep each entry's number fixed; for example, X must
 * stay 5.
 */
public enum CoreSimpleMarkerSymbolStyle {
    CIRCLE(0),
    CROSS(1),
    DIAMOND(2),
    SQUARE(3),
    TRIANGLE(4),
    X(5);

    private final int mValue;

    private CoreSimpleMarkerSymbolStyle(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Only the codes 0 to 5 map to entries. Any other code goes to
     * ErrorReporter.throwUnsupported, and null is returned only if that call returns.
     */
    public static CoreSimpleMarkerSymbolStyle fromValue(int value) {
        CoreSimpleMarkerSymbolStyle result = null;
        for(CoreSimpleMarkerSymbolStyle t : CoreSimpleMarkerSymbolStyle.values()) {
            if (value == t.mValue) {
                result = t;
                break;
            }
        }

        if (result != null) {
            return result;
        }
        else {
            ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreSimpleMarkerSymbolStyle.values()"));
            return null;
        }
    }
}
