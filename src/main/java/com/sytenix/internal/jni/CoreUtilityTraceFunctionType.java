package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Represents the different supported function types.
 */
public enum CoreUtilityTraceFunctionType {
    /**
     * Aggregates the actual numeric value of the input.
     */
    ADD(1),

    /**
     * Keeps an average of the actual numeric value of the input.
     */
    AVERAGE(2),

    /**
     * Counts the number of traversed elements of the input.
     */
    COUNT(3),

    /**
     * Keeps a maximum value of the actual numeric values of the input.
     */
    MAX(4),

    /**
     * Keeps a minimum value of the actual numeric values of the input.
     */
    MIN(5),

    /**
     * The codes 1 to 6 are what cross to native code. Matching is by code, not by ordinal, so
     * reordering constants is harmless but renumbering changes meaning.
     */
    SUBTRACT(6);

    private final int mValue;

    CoreUtilityTraceFunctionType(int value) { 
        mValue = value; 
    }

    /**
     * Linear scan of values() for the matching code. An unknown code goes to
     * ErrorReporter.throwUnsupported with a message naming it. Null is returned only if that call
     * returns.
     */
    public static CoreUtilityTraceFunctionType fromValue(int value) {
        CoreUtilityTraceFunctionType swigValue = null;
        for (CoreUtilityTraceFunctionType swigEnum : CoreUtilityTraceFunctionType.values()) {
            if (value == swigEnum.mValue) {
                swigValue = swigEnum;
                break;
            }
        }
        if (swigValue != null) {
            return swigValue;
        } else {
            ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value,"Value "," not found in CoreUtilityTraceFunctionType.values()"));
            return null;
        }
    }

    public int getValue() {
        return mValue;
    }
}
