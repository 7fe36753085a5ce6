package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Units for measuring linear distances.
 * 
 */
public enum CoreLinearUnitId {
    /**
     * The unit is not defined.
     */
    OTHER(0),
    /**
     * Millimeters unit.
     */
    MILLIMETERS(1025),
    /**
     * Centimeters unit.
     */
    CENTIMETERS(1033),
    /**
     * Meters unit.
     */
    METERS(9001),
    /**
     * Feet unit.
     */
    FEET(9002),
    /**
     * Nautical Miles unit.
     */
    NAUTICALMILES(9030),
    /**
     * Kilometers unit.
     */
    KILOMETERS(9036),
    /**
     * Miles unit.
     */
    MILES(9093),
    /**
     * Yards unit.
     */
    YARDS(9096),
    /**
     * Inches unit.
     */
    INCHES(109008);

    /**
     * The code exchanged with native code. The codes are not contiguous, so ordinal() cannot stand
     * in for them.
     */
    private final int mValue;
    private CoreLinearUnitId(int value) {
        mValue = value;
    }

    /**
     * Returns the CoreLinearUnitId that corresponds to the specified value.
     * @param value The value from which to derive this CoreLinearUnitId.
     * @return The CoreLinearUnitId that corresponds to the specified value.
     */
    public static CoreLinearUnitId fromValue(int value) {
        CoreLinearUnitId result = null;

        // Linear scan over all constants. Codes are unique, so at most one constant can match.
        for (CoreLinearUnitId enumInstance : CoreLinearUnitId.values()) {
            if (value == enumInstance.getValue()) {
                result = enumInstance;
                break;
            }
        }

        // An unknown code does not fall back to OTHER (0). It goes to throwUnsupported, and if
        // that call returns, the caller gets null.
        if (result != null){
            return result;
        } else {
            String msg = ErrorReporter.concatWithInt(value, "Value ", " not found in CoreLinearUnitId.values()");
            ErrorReporter.throwUnsupported(msg);
            return null;
        }
    }

    /**
     * Returns the value associated with this CoreLinearUnitId.
     * @return The value associated with this CoreLinearUnitId.
     */
    public int getValue() {
        return mValue;
    }
}
