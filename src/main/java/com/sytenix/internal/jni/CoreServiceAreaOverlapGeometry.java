/*
 * Maps the integer overlap-geometry codes used by CoreServiceAreaParameters onto OVERLAP, DISSOLVE
 * and SPLIT; getValue is used when setting and fromValue when reading back.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreServiceAreaOverlapGeometry {
    OVERLAP(0),
    DISSOLVE(1),
    SPLIT(2)
    ;

    private final int mValue;

    CoreServiceAreaOverlapGeometry(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    public static CoreServiceAreaOverlapGeometry fromValue(int value) {
        for(CoreServiceAreaOverlapGeometry v : values()) {
            if(value == v.getValue()) {
                return v;
            }
        }
        // Any code other than 0, 1 or 2 is reported; null is returned only if the report returns
        // normally.
        ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreServiceAreaOverlapGeometry.values()"));
        return null;
    }
}
