/*
 * Maps the twelve simple line styles to their native int codes, 0 through 11, and back again.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreSimpleLineSymbolStyle {
    DASH(0),
    DASHDOT(1),
    DASHDOTDOT(2),
    DOT(3),
    /**
     * NULL is an ordinary entry with code 4. It is not the Java null that fromValue returns when
     * throwUnsupported returns.
     */
    NULL(4),
    SOLID(5),
    LONGDASH(6),
    LONGDASHDOT(7),
    SHORTDASH(8),
    SHORTDASHDOT(9),
    SHORTDASHDOTDOT(10),
    SHORTDOT(11);

    private final int mValue;

    private CoreSimpleLineSymbolStyle(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Linear scan, so a code outside the entries goes to ErrorReporter.throwUnsupported. Null is
     * returned only if that call returns.
     */
    public static CoreSimpleLineSymbolStyle fromValue(int value) {
        CoreSimpleLineSymbolStyle result = null;
        for(CoreSimpleLineSymbolStyle t : CoreSimpleLineSymbolStyle.values()) {
            // For example, fromValue(5) matches SOLID on the sixth pass and breaks out of the
            // loop.
            if (value == t.mValue) {
                result = t;
                break;
            }
        }

        if (result != null) {
            return result;
        }
        else {
            ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreSimpleLineSymbolStyle.values()"));
            return null;
        }
    }
}
