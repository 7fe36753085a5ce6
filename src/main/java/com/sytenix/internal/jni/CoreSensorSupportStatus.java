/*
 * Maps the integer support-status codes passed to and from native code onto enum constants;
 * fromValue scans values() for the matching code, so fromValue(1) returns SUPPORTED.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreSensorSupportStatus {
    UNSUPPORTED(0),
    SUPPORTED(1)
    ;

    private final int mValue;

    CoreSensorSupportStatus(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    public static CoreSensorSupportStatus fromValue(int value) {
        for(CoreSensorSupportStatus v : values()) {
            if(value == v.getValue()) {
                return v;
            }
        }
        // Any code other than 0 or 1 is handed to ErrorReporter; the null below is returned only
        // if that call comes back normally.
        ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreSensorSupportStatus.values()"));
        return null;
    }
}
