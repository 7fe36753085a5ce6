package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * The int codes must match the ones the native side uses. Renumbering or reusing one changes what
 * setMarkerPlacement sends and what getMarkerPlacement decodes.
 */
public enum CoreSimpleLineSymbolMarkerPlacement {
    BEGIN(0),
    END(1),
    BEGINANDEND(2);

    private final int mValue;

    private CoreSimpleLineSymbolMarkerPlacement(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Linear scan over the three entries. An unknown code goes to ErrorReporter.throwUnsupported,
     * and null comes back only if that call returns normally.
     */
    public static CoreSimpleLineSymbolMarkerPlacement fromValue(int value) {
        CoreSimpleLineSymbolMarkerPlacement result = null;
        for(CoreSimpleLineSymbolMarkerPlacement t : CoreSimpleLineSymbolMarkerPlacement.values()) {
            if (value == t.mValue) {
                result = t;
                break;
            }
        }

        if (result != null) {
            return result;
        }
        else {
            ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreSimpleLineSymbolMarkerPlacement.values()"));
            return null;
        }
    }
}
