/*
 * Converts between the size units DIPS and METERS and their integer codes 0 and 1, in both
 * directions.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreSymbolSizeUnits {
    DIPS(0),
    METERS(1);

    private final int mValue;

    CoreSymbolSizeUnits(int value) { mValue = value; }

    /**
     * Checks each constant in turn; an unmatched code such as 5 goes to
     * ErrorReporter.throwUnsupported.
     */
    public static CoreSymbolSizeUnits fromValue(int value) {
        CoreSymbolSizeUnits theCoreSymbolSizeUnits = null;
        for (CoreSymbolSizeUnits ct : CoreSymbolSizeUnits.values()) {
            if (value == ct.mValue) {
                theCoreSymbolSizeUnits = ct;
                break;
            }
        }

        if (theCoreSymbolSizeUnits != null) {
            return theCoreSymbolSizeUnits;
        }

        ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreSymbolSizeUnits.values()"));
        return null;
    }

    public int getValue() { return mValue; }
}
