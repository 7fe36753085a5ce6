/*
 * Converts between the native integer codes 0 to 2 for trace output kinds and enum constants, with
 * getValue handing the code back to native calls.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Represents the type of the trace output.
 */
public enum CoreUtilityTraceResultType
{
    /**
     * Utility elements.
     */
    ELEMENTS(0),
    /**
     * Function outputs.
     */
    FUNCTIONOUTPUTS(1),
    /**
     * Geometry.
     */
    GEOMETRY(2);

    private final int mValue;

    private CoreUtilityTraceResultType(int value)
    {
	mValue = value;
    }

    public static CoreUtilityTraceResultType fromValue(int value)
    {
	// fromValue(1) yields FUNCTIONOUTPUTS; any code outside 0 to 2 leaves this null and passes the
	// value to ErrorReporter.throwUnsupported in its message.
	CoreUtilityTraceResultType result = null;
	for (CoreUtilityTraceResultType inst : CoreUtilityTraceResultType.values())
	{
	    if (value == inst.mValue)
	    {
		result = inst;
		break;
	    }
	}
	if (result != null)
	{
	    return result;
	}
	else
	{
    		ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreUtilityTraceResultType.values()"));
    		return null;
	}
    }

    public int getValue()
    {
	return mValue;
    }
}
