/*
 * Maps the integer type codes that cross the native boundary to the location data source kinds and
 * back. getValue gives a constant's code, and fromValue finds the matching constant by a linear
 * scan over values().
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreLocationDataSourceType {
    /**
     * UNKNOWN carries -1, so fromValue(-1) returns UNKNOWN rather than reaching the failure path.
     * The other kinds run from 0 to 4.
     */
    UNKNOWN(-1),
    LOCATIONDATASOURCE(0),
    SIMULATEDLOCATIONDATASOURCE(1),
    INDOORSLOCATIONDATASOURCE(2),
    ROUTETRACKERLOCATIONDATASOURCE(3),
    NMEALOCATIONDATASOURCE(4);

    private final int mValue;

    CoreLocationDataSourceType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    public static CoreLocationDataSourceType fromValue(int value)
    {
        CoreLocationDataSourceType result = null;
        for (CoreLocationDataSourceType current : values()) {
            if (value == current.mValue) {
                result = current;
                break;
            }
        }

        if (result != null) {
            return result;
        }
        else {
            // A code with no matching constant goes to ErrorReporter.fail. Null is returned only
            // if that call returns.
            ErrorReporter.fail(ErrorReporter.concat(value, "Value ", " not found in CoreLocationDataSourceType.values()"));
            return null;
        }
    }
}
