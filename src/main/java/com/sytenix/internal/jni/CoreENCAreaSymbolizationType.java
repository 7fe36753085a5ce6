/*
 * Maps two area symbolization choices to the integers exchanged with native code, converting in
 * both directions through getValue and fromValue.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreENCAreaSymbolizationType  {

    PLAIN(4),

    SYMBOLIZED(5);

    /**
     * These values must stay distinct, since fromValue returns the first constant whose value
     * matches.
     */
    private final int mValue;

    CoreENCAreaSymbolizationType(int value) {
        mValue = value;
    }

    /**
     * Linear scan, so fromValue(5) returns SYMBOLIZED. Any other value leaves instance null and is
     * passed to ErrorReporter.throwUnsupported.
     */
    public static CoreENCAreaSymbolizationType fromValue(int value)
    {
        CoreENCAreaSymbolizationType instance = null;
        for (CoreENCAreaSymbolizationType item : CoreENCAreaSymbolizationType.values()) {
            if (value == item.mValue) {
                instance = item;
                break;
            }
        }
        if (instance == null) {
            ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreENCAreaSymbolizationType.values()"));
        }
        return instance;
    }

    public int getValue() {
        return mValue;
    }
}
