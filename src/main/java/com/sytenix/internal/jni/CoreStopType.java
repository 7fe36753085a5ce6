package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Each number is the code exchanged with native through getValue and fromValue, so renumbering
 * breaks the mapping.
 */
public enum CoreStopType {
    STOP(0),
    WAYPOINT(1),
    RESTBREAK(2);

    private final int mValue;

    CoreStopType(int val) {
        mValue = val;
    }

    /**
     * Linear scan over three constants. An unmatched code goes to ErrorReporter.throwUnsupported,
     * and null follows only if that returns.
     */
    static public CoreStopType fromValue(int val) {
        CoreStopType ret = null;
        for (CoreStopType ele : values()) {
            if (ele.mValue == val) {
                ret = ele;
                break;
            }
        }
        if (ret != null) return ret;
        ErrorReporter.throwUnsupported(ErrorReporter.concat(val, "Value ", " not found in CoreStopType.values()"));
        return null;
    }

    public int getValue() {
        return mValue;
    }
}
