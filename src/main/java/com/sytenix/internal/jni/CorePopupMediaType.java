/*
 * Maps the integer codes passed across the native boundary to popup media kinds and back:
 * fromValue resolves a code to its constant and getValue returns the code.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CorePopupMediaType {
    UNKNOWN(-1), 
    IMAGE(0), 
    BARCHART(1), 
    COLUMNCHART(2), 
    LINECHART(3), 
    PIECHART(4);

    private int mValue;

    private CorePopupMediaType(int value) {
        this.mValue = value;
    }

    /**
     * Finds the constant by a linear scan; a code with no constant goes to
     * ErrorReporter.throwUnsupported.
     */
    public static CorePopupMediaType fromValue(int value) {
        CorePopupMediaType enumeration = null;
        for (CorePopupMediaType enumerator : CorePopupMediaType.values()) {
            if (value == enumerator.mValue) {
                enumeration = enumerator;
                break;
            }
        }
        // For example, fromValue(3) stops the scan at LINECHART, while 7 matches nothing, leaves
        // enumeration null and falls through to the error path.
        if (enumeration != null) {
            return enumeration;
        }
        ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CorePopupMediaType.values()"));
        return null;
    }

    public int getValue() {
        return this.mValue;
    }
}
