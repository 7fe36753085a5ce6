package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

//! Specifies the execution type of the GP model/tool.
//! 
public enum CoreGeoprocessingExecutionType {
    //! Unknown execution type
    //! 
    UNKNOWN(-1),
    //! asynchronous submit
    //! 
    ASYNCHRONOUSSUBMIT(0),
    //! synchronous execute
    //! 
    SYNCHRONOUSEXECUTE(1);

    /**
     * These numbers cross into native code, so they must stay as they are and stay unique.
     */
    private final int mValue;

    //Backing field value of the enum
    //@param value 

    private CoreGeoprocessingExecutionType(int value) {this.mValue = value;
    }

    //@param value The value to match against a CoreGeoprocessingExecutionType.
    //@return The CoreGeoprocessingExecutionType for the provided value.
    //

    public static CoreGeoprocessingExecutionType fromValue(int value) {
        CoreGeoprocessingExecutionType result = null;
        // Linear scan that returns the first match. For example, 1 gives SYNCHRONOUSEXECUTE and -1
        // gives UNKNOWN.
        for (CoreGeoprocessingExecutionType coreGeoprocessingExecutionType : CoreGeoprocessingExecutionType.values())
        {
            if (value == coreGeoprocessingExecutionType.mValue)
            {
                result = coreGeoprocessingExecutionType;
                break;
            }
        }

        if (result != null)
        {
            return result;
        }
        else
        {
            // Any number with no constant goes to throwUnsupported rather than mapping to UNKNOWN.
            ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value,
                    "Value ",
                    " not found in CoreGeoprocessingExecutionType.values()"));
            return null;
        }
    }

    public int getValue() {
        return mValue;
    }
}
