/*
 * Maps the integer codes 0 and 1 to the RINGS and DISKS constants and back: getValue gives the
 * code for a constant, and fromValue turns a code back into a constant.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreServiceAreaPolygonCutoffGeometry {
    RINGS(0),
    DISKS(1);

    /**
     * The code is fixed in each constant's declaration, and fromValue matches on it rather than on
     * ordinal().
     */
    private final int mValue;
    CoreServiceAreaPolygonCutoffGeometry(int value) {
        mValue = value;
    }

    /**
     * Linear scan over values(). Any code other than 0 or 1 is reported through
     * ErrorReporter.throwUnsupported.
     */
    public static CoreServiceAreaPolygonCutoffGeometry fromValue(int value) {
        CoreServiceAreaPolygonCutoffGeometry[] values = CoreServiceAreaPolygonCutoffGeometry.values();

        CoreServiceAreaPolygonCutoffGeometry r = null;
        for (CoreServiceAreaPolygonCutoffGeometry v : values) {
            if (value == v.mValue) {
                r = v;
                break;
            }
        }
        if (r != null) {
            return r;
        }

        ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreServiceAreaPolygonCutoffGeometry.values()"));
        // Reached only if throwUnsupported returns instead of throwing, in which case the caller
        // receives null.
        return null;
    }

    public int getValue() {
        return mValue;
    }
}
