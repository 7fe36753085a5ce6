/*
 * Lists the four native trace-condition kinds with their integer codes, which createFromHandle
 * uses to choose a wrapper subclass.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreUtilityTraceConditionType {
    UTILITYNETWORKATTRIBUTECOMPARISON(0),
    UTILITYCATEGORYCOMPARISON(1),
    UTILITYTRACEANDCONDITION(2),
    UTILITYTRACEORCONDITION(3);

    private final int mValue;

    CoreUtilityTraceConditionType(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return this.mValue;
    }

    /**
     * Linear search on mValue, with codes running 0 to 3 in declaration order. So 0 returns
     * UTILITYNETWORKATTRIBUTECOMPARISON and 3 returns UTILITYTRACEORCONDITION, while 4 matches
     * nothing and goes to ErrorReporter.throwUnsupported.
     */
    public static CoreUtilityTraceConditionType fromValue(int value) {
        CoreUtilityTraceConditionType t = null;
        CoreUtilityTraceConditionType[] ts = values();
        int length = ts.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            CoreUtilityTraceConditionType v = ts[i];
            if (value != v.mValue) {
                i++;
            } else {
                t = v;
                break;
            }
        }
        if (t != null) {
            return t;
        }
        ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreUtilityTraceConditionType.values()"));
        return null;
    }
}
