/*
 * Maps the integer codes native code uses for KML geometry object kinds to enum constants and
 * back.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreKMLGeometryObjectType {
    UNKNOWN(-1),
    KMLGEOMETRY(0),
    KMLMULTIGEOMETRY(1),
    KMLMODEL(2),
    KMLTRACK(3),
    KMLMULTITRACK(4);

    private final int mValue;

    private CoreKMLGeometryObjectType(int value) {
        mValue = value;
    }

    /**
     * Scans values() for the first constant whose code matches, e.g. 3 gives KMLTRACK; codes start
     * at -1 for UNKNOWN, so they differ from ordinal() and cannot be replaced by it.
     */
    public static CoreKMLGeometryObjectType fromValue(int value) {
        CoreKMLGeometryObjectType result = null;

        for (CoreKMLGeometryObjectType num : values()) {
            if (value == num.getValue()) {
                result = num;

                break;
            }
        }

        // A value that matches no constant is passed to ErrorReporter.throwUnsupported.
        if (result == null) {
            ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreKMLGeometryObjectType.values()"));
        }

        return result;
    }

    public int getValue() {
        return mValue;
    }

}
