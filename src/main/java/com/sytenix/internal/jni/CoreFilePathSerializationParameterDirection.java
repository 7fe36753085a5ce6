package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreFilePathSerializationParameterDirection {
    TOJSON(0),
    FROMJSON(1);

    private final int mValue;
    CoreFilePathSerializationParameterDirection(int value) {
        mValue = value;
    }
    public int getValue() {
        return mValue;
    }

    /**
     * Maps a native integer to a constant: 0 is TOJSON and 1 is FROMJSON. Any other value goes to
     * ErrorReporter.throwUnsupported, and null is returned only if that call returns.
     */
    public static CoreFilePathSerializationParameterDirection fromValue(int value) {
        CoreFilePathSerializationParameterDirection found = null;
        for (CoreFilePathSerializationParameterDirection type : CoreFilePathSerializationParameterDirection.values()) {
            if (value == type.getValue()) {
                found = type;
                break;
            }
        }
        if (found != null) {
            return found;
        }
        else {
            ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreFilePathSerializationParameterDirection.values()"));
            return null;
        }
    }
}
