/*
 * Maps the native codes 1 and 2 to ONE and MANY, the minimum number of starting locations, and
 * back through getValue.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreUtilityMinimumStartingLocations
{
	ONE(1),
	MANY(2);

	private final int mValue;

	private CoreUtilityMinimumStartingLocations(int value)
	{
		mValue = value;
	}

	public static CoreUtilityMinimumStartingLocations fromValue(int value)
	{
		// The scan goes through values() in order. For example, fromValue(2) yields MANY, but 0
		// has no constant and goes to the error reporter; null comes back only if that call
		// returns.
		CoreUtilityMinimumStartingLocations result = null;
		for (CoreUtilityMinimumStartingLocations item : CoreUtilityMinimumStartingLocations.values())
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
				"Value ", " not found in CoreUtilityMinimumStartingLocations.values()"));
			return null;
		}

		return result;
	}

	public int getValue()
	{
		return mValue;
	}
};
