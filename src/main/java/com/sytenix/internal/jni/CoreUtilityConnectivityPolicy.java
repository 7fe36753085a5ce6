/*
 * Maps the native integer codes -1, 0 and 1 to the connectivity policy constants NONE, ANYVERTEX
 * and ENDVERTEX, and back again through getValue.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreUtilityConnectivityPolicy
{
	NONE(-1),
	ANYVERTEX(0),
	ENDVERTEX(1);

	private final int mValue;

	private CoreUtilityConnectivityPolicy(int value)
	{
		mValue = value;
	}

	public static CoreUtilityConnectivityPolicy fromValue(int value)
	{
		// The scan goes through values() in declaration order. For example, fromValue(1) stops at
		// ENDVERTEX. fromValue(5) matches nothing, so the value is passed to the error reporter,
		// and null comes back only if that call returns.
		CoreUtilityConnectivityPolicy result = null;
		for (CoreUtilityConnectivityPolicy item : CoreUtilityConnectivityPolicy.values())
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
				"Value ", " not found in CoreUtilityConnectivityPolicy.values()"));
			return null;
		}

		return result;
	}

	public int getValue()
	{
		return mValue;
	}
};
