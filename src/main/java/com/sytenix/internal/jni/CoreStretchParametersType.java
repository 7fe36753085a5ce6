/*
 * Converts native stretch-parameter type codes to constants and back via getValue.
 * CoreStretchParameters.createFromHandle picks a subclass from the result; UNKNOWN has no case
 * there and reaches ErrorReporter.unexpectedValue.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreStretchParametersType {
    UNKNOWN(-1),
    MINMAXSTRETCHPARAMETERS(0),
    STANDARDDEVIATIONSTRETCHPARAMETERS(1),
    HISTOGRAMEQUALIZATIONSTRETCHPARAMETERS(2),
    PERCENTCLIPSTRETCHPARAMETERS(3);

    private final int mValue;

    CoreStretchParametersType(int val) {
        mValue = val;
    }

    /**
     * An unmatched code goes to ErrorReporter.throwUnsupported, and null follows only if that
     * returns.
     */
    static public CoreStretchParametersType fromValue(int val) {
        CoreStretchParametersType ret = null;
        // Codes are distinct, so the first match is the only one: code 3 passes four constants
        // before PERCENTCLIPSTRETCHPARAMETERS.
        for (CoreStretchParametersType ele : values()) {
            if (ele.mValue == val) {
                ret = ele;
                break;
            }
        }
        if (ret != null) return ret;
        ErrorReporter.throwUnsupported(ErrorReporter.concat(val, "Value ", " not found in CoreStretchParametersType.values()"));
        return null;
    }

    public int getValue() {
        return mValue;
    }
}
