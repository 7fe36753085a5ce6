/*
 * Converts between the enum constants RELATIVE and ABSOLUTE and their integer codes 0 and 1:
 * fromValue turns a code into its constant and getValue turns a constant back into its code.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreSymbolAnchorPlacementMode {
    RELATIVE(0),
    ABSOLUTE(1);

    private final int mValue;

    CoreSymbolAnchorPlacementMode(int value) { mValue = value; }

    /**
     * Scans values() in order; an unknown code such as 2 matches nothing and goes to
     * ErrorReporter.throwUnsupported, so the trailing null is returned only if that call returns
     * instead of throwing.
     */
    public static CoreSymbolAnchorPlacementMode fromValue(int value) {
        CoreSymbolAnchorPlacementMode theCoreSymbolAnchorPlacementMode = null;
        for (CoreSymbolAnchorPlacementMode ct : CoreSymbolAnchorPlacementMode.values()) {
            if (value == ct.mValue) {
                theCoreSymbolAnchorPlacementMode = ct;
                break;
            }
        }

        if (theCoreSymbolAnchorPlacementMode != null) {
            return theCoreSymbolAnchorPlacementMode;
        }

        ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreSymbolAnchorPlacementMode.values()"));
        return null;
    }

    public int getValue() { return mValue; }
}
