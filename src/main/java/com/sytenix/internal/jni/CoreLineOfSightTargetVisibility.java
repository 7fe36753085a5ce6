package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 *Represents a target visibility of an observer over a given target.
 *
 */
public enum CoreLineOfSightTargetVisibility
{
    /** Visible */
    VISIBLE(0),
    /** Obstructed */
    OBSTRUCTED(1),
    /** Unknown */
    UNKNOWN(2);

    /**
     * Integer exchanged with native code: VISIBLE 0, OBSTRUCTED 1, UNKNOWN 2.
     */
    private final int mValue;

    CoreLineOfSightTargetVisibility(int value)
    {
        mValue = value;
    }

    public int getValue()
    {
        return this.mValue;
    }

    /**
     * Finds the constant by its value. An out-of-range value such as 3 goes to
     * ErrorReporter.fail, then null is returned.
     */
    public static CoreLineOfSightTargetVisibility fromValue(int value)
    {
        CoreLineOfSightTargetVisibility returnEnumValue = null;
        CoreLineOfSightTargetVisibility[] enumValues = CoreLineOfSightTargetVisibility.values();
        for (CoreLineOfSightTargetVisibility enumValue : enumValues) {
            if (value == enumValue.getValue()) {
                returnEnumValue = enumValue;
                break;
            }
        }
        if (returnEnumValue != null)
            return returnEnumValue;
        else {
            ErrorReporter.fail(ErrorReporter.concat(value, "Value ", " not found in CoreLineOfSightTargetVisibility.values()"));
            return null;
       }
    }
}
