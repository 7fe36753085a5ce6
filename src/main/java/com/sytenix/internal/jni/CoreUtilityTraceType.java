package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * An enum representing the different types of Utility Network traces that can be performed.
 */
public enum CoreUtilityTraceType
{
    /**
     * A connected trace 
     */
    CONNECTED(0),
    /**
     * A subnetwork trace 
     */
    SUBNETWORK(1),
    /**
     * An upstream trace 
     */
    UPSTREAM(2),
    /**
     * A downstream trace 
     */
    DOWNSTREAM(3),
    /**
     * An isolation trace 
     */
    ISOLATION(4),
    /**
     * A loops trace 
     */
    LOOPS(5),
    /**
     * A shortest path trace 
     */
    SHORTESTPATH(6);

    /**
     * Integer exchanged with native code, so renumbering breaks both directions. For example,
     * SHORTESTPATH is 6.
     */
    private final int mValue;

    private CoreUtilityTraceType(int value)
    {
	mValue = value;
    }

    /**
     * Maps the native int back by linear scan. For example, 4 gives ISOLATION, and 7 is unknown
     * and goes to throwUnsupported.
     */
    public static CoreUtilityTraceType fromValue(int value)
    {
	CoreUtilityTraceType result = null;
	for (CoreUtilityTraceType inst : CoreUtilityTraceType.values())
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
    		ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreUtilityTraceType.values()"));
    		return null;
	}
    }

    public int getValue()
    {
	return mValue;
    }
}
