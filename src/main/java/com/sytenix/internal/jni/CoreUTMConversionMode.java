package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Each constant's int is what native code sends and receives. Constants may be reordered, but
 * their numbers must not change.
 */
public enum CoreUTMConversionMode {
	LATITUDEBANDINDICATORS(0),
	NORTHSOUTHINDICATORS(1);

    private final int mValue;

    private CoreUTMConversionMode(int value) {
        mValue = value;
    }

    /**
     * Scans for the matching mValue. A miss calls ErrorReporter.throwUnsupported, and null is
     * returned only if that call returns normally.
     */
    public static CoreUTMConversionMode fromValue(int value) {
        CoreUTMConversionMode result = null;
        for (CoreUTMConversionMode k : CoreUTMConversionMode.values()) {
            if (value == k.mValue) {
                result = k;
                break;
            }
        }

        if (null != result) {
            return result;
        } else {
            ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreUTMConversionMode.values()"));
            return null;
        }
    }

    public int getValue() {
        return mValue;
    }

}
