/*
 * Converts native display-filter type codes to constants, with -1 standing for UNKNOWN.
 * CoreDisplayFilter uses it to pick its wrapper class.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreDisplayFilterType
{
	UNKNOWN(-1),
	DISPLAYFILTER(0),
	SCALERANGEDISPLAYFILTER(1);

	private final int mValue;

	/**
	 * For example, 0 returns DISPLAYFILTER. A code outside -1..1 is reported through
	 * ErrorReporter.fail, leaving null as the result if that call returns.
	 */
	public static CoreDisplayFilterType fromValue(int value)
	{
		CoreDisplayFilterType result = null;

		for (CoreDisplayFilterType e : values())
		{
			if (value == e.mValue)
			{
				result = e;

				break;
			}
		}

		if (result == null)
		{
			ErrorReporter.fail(ErrorReporter.concat(value, "Value ", " not found in CoreDisplayFilterType.values()"));
		}

		return result;
	}

	private CoreDisplayFilterType(int newValue)
	{
		mValue = newValue;
	}

	public int getValue()
	{
		return mValue;
	}
}
