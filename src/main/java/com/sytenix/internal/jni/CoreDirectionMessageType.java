/*
 * Translates native direction-message kind codes 0 through 14 into constants, each of which
 * carries its own code for getValue.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreDirectionMessageType
{
	LENGTH(0),
	TIME(1),
	SUMMARY(2),
	TIMEWINDOW(3),
	VIOLATIONTIME(4),
	WAITTIME(5),
	SERVICETIME(6),
	ESTIMATEDARRIVALTIME(7),
	CUMULATIVELENGTH(8),
	STREETNAME(9),
	ALTERNATIVENAME(10),
	BRANCH(11),
	TOWARD(12),
	CROSSSTREET(13),
	EXIT(14);

	private final int mValue;

	/**
	 * Searches linearly for the matching code; for example, 9 returns STREETNAME. A code outside
	 * 0..14 goes to ErrorReporter.fail, and the method returns null if that call returns.
	 */
	public static CoreDirectionMessageType fromValue(int value)
	{
		CoreDirectionMessageType result = null;

		for (CoreDirectionMessageType e : values())
		{
			if (value == e.mValue)
			{
				result = e;

				break;
			}
		}

		if (result == null)
		{
			ErrorReporter.fail(ErrorReporter.concat(value, "Value ", " not found in CoreDirectionMessageType.values()"));
		}

		return result;
	}

	private CoreDirectionMessageType(int newValue)
	{
		mValue = newValue;
	}

	public int getValue()
	{
		return mValue;
	}
}
