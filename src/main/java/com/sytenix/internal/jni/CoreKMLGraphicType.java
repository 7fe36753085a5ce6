/*
 * Maps native integer codes for how a KML feature is drawn to enum constants, with NONE (0) kept
 * separate from UNKNOWN (-1).
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreKMLGraphicType {
    UNKNOWN(-1),
    NONE(0),
    POINT(1),
    POLYLINE(2),
    POLYGON(3),
    EXTRUDEDPOINT(4),
    EXTRUDEDPOLYLINE(5),
    EXTRUDEDPOLYGON(6),
    MODEL(7),
    MULTIGEOMETRY(8);

    private final int mValue;

    private CoreKMLGraphicType(int value) {
        mValue = value;
    }

    /**
     * Returns the first constant whose code equals value, e.g. 5 gives EXTRUDEDPOLYLINE; null is
     * returned if throwUnsupported returns for an unmatched code.
     */
    public static CoreKMLGraphicType fromValue(int value) {
        CoreKMLGraphicType result = null;

        for (CoreKMLGraphicType num : values()) {
            if (value == num.getValue()) {
                result = num;

                break;
            }
        }

        // A value that matches no constant is passed to ErrorReporter.throwUnsupported.
        if (result == null) {
            ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreKMLGraphicType.values()"));
        }

        return result;
    }

    public int getValue() {
        return mValue;
    }
}
