/*
 * Maps the native integer codes 0 to 2 for a trace result's kind to enum constants and back.
 * CoreUtilityTraceResult.createFromHandle uses it to choose a subclass.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * An enumeration of possible trace result types.
 */
public enum CoreUtilityTraceResultObjectType
{
    /**
     * An element trace result.
     */
    UTILITYELEMENTTRACERESULT(0),
    /**
     * A function trace result.
     */
    UTILITYFUNCTIONTRACERESULT(1),
    /**
     * A geometry trace result.
     */
    UTILITYGEOMETRYTRACERESULT(2);

    private final int mValue;

    private CoreUtilityTraceResultObjectType(int value)
    {
	mValue = value;
    }

    public static CoreUtilityTraceResultObjectType fromValue(int value)
    {
	// Scans values() in order: fromValue(2) stops at UTILITYGEOMETRYTRACERESULT. fromValue(3)
	// matches nothing and reaches the ErrorReporter branch, which returns null if throwUnsupported
	// returns.
	CoreUtilityTraceResultObjectType result = null;
	for (CoreUtilityTraceResultObjectType inst : CoreUtilityTraceResultObjectType.values())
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
    		ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreUtilityTraceResultObjectType.values()"));
    		return null;
	}
    }

    public int getValue()
    {
	return mValue;
    }
}
