package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

// A FeatureService, ImageService, MapService, or UNKNOWN.
public enum CoreServiceType {

    // Unknown
    UNKNOWN(-1),

    // Feature Service
    FEATURESERVICE(0),

    // Image Service
    IMAGESERVICE(1),

    // Map Service
    MAPSERVICE(2);

    private final int mValue;
    // CoreServiceType constructor is intended to only be called from this class - so this is private

    private CoreServiceType(int value) { mValue = value; }

    /**
     * Maps a native int back to a constant, so -1 gives UNKNOWN. Any other value that does not
     * match goes to ErrorReporter.throwUnsupported. Null comes back only if that call returns.
     */
    public static CoreServiceType fromValue(int v) {
        for (CoreServiceType e : CoreServiceType.values()) {
            if (v == e.mValue)
                return e;
        }
        ErrorReporter.throwUnsupported(ErrorReporter.concat(v, "Value ", " not found in CoreServiceType.values()"));
        return null;
    }
    public int getValue() { return mValue; }
}
