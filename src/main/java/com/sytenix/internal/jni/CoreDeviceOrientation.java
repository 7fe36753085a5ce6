/*
 * Maps four device orientations to the codes 0 to 3, and converts codes back to orientations.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreDeviceOrientation {
    PORTRAIT(0),
    LANDSCAPELEFT(1),
    REVERSEPORTRAIT(2),
    LANDSCAPERIGHT(3);
    
    private final int mValue;

    private CoreDeviceOrientation(int value) {
        this.mValue = value;
    }

    /**
     * fromValue compares against this explicit code, not against ordinal().
     */
    public int getValue() {
        return this.mValue;
    }

    /**
     * Does a linear search over values(). An unknown code goes to ErrorReporter.throwUnsupported.
     */
    public static CoreDeviceOrientation fromValue(int value) {
        // Example: fromValue(3) checks all four constants and returns LANDSCAPERIGHT, while
        // fromValue(4) finds none and reaches throwUnsupported.
        CoreDeviceOrientation result = null;
        for (CoreDeviceOrientation obj : values()) {
            if (value == obj.getValue()) {
                result = obj;
                break;
            }
        }
        if (result != null) {
            return result;
        }
        ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreDeviceOrientation.values()"));
        // Returned only when throwUnsupported returns normally.
        return null;
    }
}
