package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Represents a value that indicates the connectivity type that should be considered to apply the traversability.  
 */
public enum CoreUtilityTraversabilityScope
{
    /**
     * The traversability will be applied to both junctions and edges.
     */
    JUNCTIONSANDEDGES(0),
    /**
     * The traversability will only be applied to junctions.
     */
    JUNCTIONS(1),
    /**
     * The traversability will only be applied to edges.
     */
    EDGES(2);

    /**
     * Integer exchanged with native code. JUNCTIONSANDEDGES 0, JUNCTIONS 1, EDGES 2.
     */
    private final int mValue;

    private CoreUtilityTraversabilityScope(int value)
    {
	mValue = value;
    }

    /**
     * Linear scan over values(). For example, 2 gives EDGES, and a value outside 0 to 2 goes to
     * throwUnsupported.
     */
    public static CoreUtilityTraversabilityScope fromValue(int value)
    {
	CoreUtilityTraversabilityScope result = null;
	for (CoreUtilityTraversabilityScope inst : CoreUtilityTraversabilityScope.values())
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
    		ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreUtilityTraversabilityScope.values()"));
    		return null;
	}
    }

    public int getValue()
    {
	return mValue;
    }
}
