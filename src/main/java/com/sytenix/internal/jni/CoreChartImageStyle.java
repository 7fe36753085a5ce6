/*
 * Chart image styles, each with the integer code exchanged with native code.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Defines the style of the generated chart image.
 */
public enum CoreChartImageStyle {
    
    NEUTRAL(0),
    LIGHT(1),
    DARK(2);    
    private final int mValue;

    CoreChartImageStyle(int value) {
        mValue = value;
    }

    /**
     * Scans values() for a matching code: 1 gives LIGHT. A code of 3 matches nothing and goes to
     * ErrorReporter.throwUnsupported, and null returns only if that call does.
     */
    public static CoreChartImageStyle fromValue(int value) {
        CoreChartImageStyle retval = null;
        for (CoreChartImageStyle enumVal : CoreChartImageStyle.values()) {
            if (value == enumVal.getValue()) {
                retval = enumVal;
                break;
            }
        }
        if (retval != null)
            return retval;
        else
            ErrorReporter.throwUnsupported("Value " + value + " not found in CoreChartImageStyle.values()");
        return null;
    }

    public int getValue() {
        return mValue;
    }
}
