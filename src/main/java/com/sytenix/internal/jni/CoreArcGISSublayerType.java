/*
 * Maps the integer codes used by native code to sublayer kinds and back: getValue returns an
 * entry's code, fromValue scans values() for a matching code, and UNKNOWN carries -1.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreArcGISSublayerType {
    UNKNOWN(-1),
    ARCGISMAPIMAGESUBLAYER(0),
    ARCGISTILEDSUBLAYER(1),
    SUBTYPESUBLAYER(2);

    private final int mValue;

    CoreArcGISSublayerType(int value) {
        mValue = value;
    }

    public static CoreArcGISSublayerType fromValue(int value)
    {
        CoreArcGISSublayerType foundValue = null;
        // Linear scan over every entry, so fromValue(1) stops at ARCGISTILEDSUBLAYER, while
        // fromValue(7) matches nothing and leaves foundValue null.
        for (CoreArcGISSublayerType typedValue : values()) {
            if (value == typedValue.mValue) {
                foundValue = typedValue;
                break;
            }
        }
        if (foundValue != null) {
            return foundValue;
        } else {
            ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreArcGISSublayerType.values()"));
        }
        // Reached only if throwUnsupported returns without throwing, in which case the caller
        // receives null.
        return null;
    }

    public int getValue() {
        return mValue;
    }
}
