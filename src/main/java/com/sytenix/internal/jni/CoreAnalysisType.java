/*
 * Maps integer analysis type codes from native code to constants, with UNKNOWN at -1 and the known
 * kinds numbered 1 to 5.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreAnalysisType {

    UNKNOWN(-1),
    LOCATIONVIEWSHED(1),
    LOCATIONLINEOFSIGHT(2),
    GEOELEMENTVIEWSHED(3),
    GEOELEMENTLINEOFSIGHT(4),
    LOCATIONDISTANCEMEASUREMENT(5);

    CoreAnalysisType(int value) {
        mValue = value;
    }

    /**
     * Scans values() in order. For example, 3 returns GEOELEMENTVIEWSHED, while 0 or 6 match
     * nothing, are reported through ErrorReporter and give null rather than UNKNOWN.
     */
    public static CoreAnalysisType fromValue(int value) {
        CoreAnalysisType enumValue = null;
        for (final CoreAnalysisType it : CoreAnalysisType.values()) {
            if (value == it.mValue) {
                enumValue = it;
                break;
            }
        }
        if (enumValue == null) {
            ErrorReporter.reportError(
                    ErrorReporter.concat(value, "Value ", " not found in CoreAnalysisType.values()"));
            return null;
        }
        return enumValue;
    }

    public int getValue() {
        return mValue;
    }

    private final int mValue;
}
