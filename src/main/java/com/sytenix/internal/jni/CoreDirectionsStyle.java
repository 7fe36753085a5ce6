/*
 * Maps the three native directions-style codes to constants and back.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreDirectionsStyle
{
	DESKTOP(0),
	NAVIGATION(1),
	CAMPUS(2);

	private final int mValue;

	/**
	 * Looks up the constant with the given code; for example, 1 returns NAVIGATION. Any code other
	 * than 0, 1 or 2 is passed to ErrorReporter.fail, after which null is returned if fail
	 * returns.
	 */
	public static CoreDirectionsStyle fromValue(int value)
	{
		CoreDirectionsStyle result = null;

		for (CoreDirectionsStyle e : values())
		{
			if (value == e.mValue)
			{
				result = e;

				break;
			}
		}

		if (result == null)
		{
			ErrorReporter.fail(ErrorReporter.concat(value, "Value ", " not found in CoreDirectionsStyle.values()"));
		}

		return result;
	}

	private CoreDirectionsStyle(int newValue)
	{
		mValue = newValue;
	}

	public int getValue()
	{
		return mValue;
	}
}
