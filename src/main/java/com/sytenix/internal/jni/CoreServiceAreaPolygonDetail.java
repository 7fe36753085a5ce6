/*
 * Maps the integer codes 0, 1 and 2 to the GENERALIZED, STANDARD and HIGH constants and back:
 * getValue gives the code for a constant, and fromValue turns an incoming code back into a
 * constant.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreServiceAreaPolygonDetail {
    GENERALIZED(0),
    STANDARD(1),
    HIGH(2);

    /**
     * The code is set per constant in the declaration, and fromValue matches on it rather than on
     * ordinal().
     */
    private final int mValue;
    CoreServiceAreaPolygonDetail(int value) {
        mValue = value;
    }

    /**
     * Linear scan over values(). An unmatched code goes to ErrorReporter.throwUnsupported instead
     * of yielding a constant.
     */
    public static CoreServiceAreaPolygonDetail fromValue(int value) {
        CoreServiceAreaPolygonDetail[] values = CoreServiceAreaPolygonDetail.values();

        CoreServiceAreaPolygonDetail r = null;
        for (CoreServiceAreaPolygonDetail v : values) {
            if (value == v.mValue) {
                r = v;
                break;
            }
        }
        if (r != null) {
            return r;
        }

        ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreServiceAreaPolygonDetail.values()"));
        // Reached only if throwUnsupported returns instead of throwing, so the caller then gets
        // null.
        return null;
    }

    public int getValue() {
        return mValue;
    }
}
