/*
 * Maps integer sensor-type codes onto enum constants; fromValue checks each constant in
 * declaration order, so fromValue(2) passes GPS and IBEACON and returns MAGNETOMETER.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreSensorType {
    GPS(0),
    IBEACON(1),
    MAGNETOMETER(2),
    ACCELEROMETER(3),
    GYROSCOPE(4),
    WIFI(5),
    APPLEIPS(6)
    ;

    private final int mValue;

    CoreSensorType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    public static CoreSensorType fromValue(int value) {
        for(CoreSensorType v : values()) {
            if(value == v.getValue()) {
                return v;
            }
        }
        // Codes outside 0 to 6 are reported here, and null follows only if the report returns
        // normally.
        ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreSensorType.values()"));
        return null;
    }
}
