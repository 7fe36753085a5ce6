/*
 * Converts between the enum constants MAP and SCREEN and their integer codes 0 and 1: fromValue
 * goes from code to constant and getValue goes back.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreSymbolAngleAlignment {
    MAP(0),
    SCREEN(1);

    private final int mValue;

    CoreSymbolAngleAlignment(int value) { mValue = value; }

    /**
     * Linear search over values(); a code with no constant, for example -1, is passed to
     * ErrorReporter.throwUnsupported, and null is returned only if that call does not throw.
     */
    public static CoreSymbolAngleAlignment fromValue(int value) {
        CoreSymbolAngleAlignment theCoreSymbolAngleAlignment = null;
        for (CoreSymbolAngleAlignment ct : CoreSymbolAngleAlignment.values()) {
            if (value == ct.mValue) {
                theCoreSymbolAngleAlignment = ct;
                break;
            }
        }

        if (theCoreSymbolAngleAlignment != null) {
            return theCoreSymbolAngleAlignment;
        }

        ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreSymbolAngleAlignment.values()"));
        return null;
    }

    public int getValue() { return mValue; }
}
