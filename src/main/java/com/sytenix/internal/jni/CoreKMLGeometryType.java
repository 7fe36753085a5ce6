/*
 * Maps native integer codes for KML geometry shapes to enum constants; CoreKMLGeometry.getType
 * converts through fromValue.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreKMLGeometryType {
    UNKNOWN(-1),
    POINT(0),
    POLYLINE(1),
    POLYGON(2),
    MODEL(3),
    MULTIGEOMETRY(4),
    TRACK(5),
    MULTITRACK(6);

    private final int mValue;

    private CoreKMLGeometryType(int value) {
        mValue = value;
    }

    /**
     * Linear scan over values() for a matching code, so fromValue(4) returns MULTIGEOMETRY; an
     * unmatched code reaches throwUnsupported, and null is returned if that call returns.
     */
    public static CoreKMLGeometryType fromValue(int value) {
        CoreKMLGeometryType result = null;

        for (CoreKMLGeometryType num : values()) {
            if (value == num.getValue()) {
                result = num;

                break;
            }
        }

        if (result == null) {
            ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreKMLGeometryType.values()"));
        }

        return result;
    }

    public int getValue() {
        return mValue;
    }
}
