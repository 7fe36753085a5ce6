package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

//! Linear units supported for GP.
//! 
public enum CoreGeoprocessingLinearUnits {
    UNKNOWN(-1),
    CENTIMETER(0),
    DECIMETER(1),
    KILOMETER(2),
    METER(3),
    MILLIMETER(4),
    POINT(5),
    USNAUTICALMILE(6),
    USSURVEYFOOT(7),
    USSURVEYINCH(8),
    USSURVEYMILE(9),
    USSURVEYYARD(10);

    /**
     * These numbers cross into native code, so constants must keep their values and stay unique.
     */
    private final int mValue;

    //Backing field value of the enum
    //@param value 

    private CoreGeoprocessingLinearUnits(int value) {this.mValue = value;
    }

    //@param value The value to match against a CoreGeoprocessingLinearUnits.
    //@return The CoreGeoprocessingLinearUnits for the provided value.
    //

    public static CoreGeoprocessingLinearUnits fromValue(int value) {
        CoreGeoprocessingLinearUnits result = null;
        // The first match wins. For example, 3 gives METER and -1 gives UNKNOWN.
        for (CoreGeoprocessingLinearUnits coreGeoprocessingLinearUnits : CoreGeoprocessingLinearUnits.values())
        {
            if (value == coreGeoprocessingLinearUnits.mValue)
            {
                result = coreGeoprocessingLinearUnits;
                break;
            }
        }

        if (result != null)
        {
            return result;
        }
        else
        {
            // Numbers outside -1 to 10 match no constant and go to throwUnsupported.
            ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value,
                    "Value ",
                    " not found in CoreGeoprocessingLinearUnits.values()"));
            return null;
        }
    }

    public int getValue() {
        return mValue;
    }
}
