/*
 * Maps the two line marker styles to the int codes used by native calls, and back again.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreSimpleLineSymbolMarkerStyle {
    NONE(0),
    ARROW(1);

    /**
     * This is the code sent to native methods: NONE is 0 and ARROW is 1.
     */
    private final int mValue;

    private CoreSimpleLineSymbolMarkerStyle(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * An unknown code is passed to ErrorReporter.throwUnsupported. The null return is reached
     * only if that call returns.
     */
    public static CoreSimpleLineSymbolMarkerStyle fromValue(int value) {
        CoreSimpleLineSymbolMarkerStyle result = null;
        for(CoreSimpleLineSymbolMarkerStyle t : CoreSimpleLineSymbolMarkerStyle.values()) {
            // Codes are distinct, so the first match is the only match; for example, value 1 stops
            // the loop at ARROW.
            if (value == t.mValue) {
                result = t;
                break;
            }
        }

        if (result != null) {
            return result;
        }
        else {
            ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreSimpleLineSymbolMarkerStyle.values()"));
            return null;
        }
    }
}
