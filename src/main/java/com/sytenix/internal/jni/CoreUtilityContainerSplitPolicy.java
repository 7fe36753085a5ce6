/*
 * Maps the native integer codes 0, 1 and 2 to the container split policy constants, and back
 * through getValue.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreUtilityContainerSplitPolicy
{
	NONE(0),
	DONOTSPLITCONTENT(1),
	SPLITCONTENT(2);

	private final int mValue;

	private CoreUtilityContainerSplitPolicy(int value)
	{
		mValue = value;
	}

	public static CoreUtilityContainerSplitPolicy fromValue(int value)
	{
		// The scan goes through values() in declaration order. For example, fromValue(2) yields
		// SPLITCONTENT, while fromValue(-1) matches nothing and goes to the error reporter; null
		// comes back only if that call returns.
		CoreUtilityContainerSplitPolicy result = null;
		for (CoreUtilityContainerSplitPolicy item : CoreUtilityContainerSplitPolicy.values())
		{
			if (value == item.mValue)
			{
				result = item;
				break;
			}
		}

		if (result == null)
		{
			ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value,
				"Value ", " not found in CoreUtilityContainerSplitPolicy.values()"));
			return null;
		}

		return result;
	}

	public int getValue()
	{
		return mValue;
	}
};
