/*
 * Converts native display-filter definition type codes to constants, with -1 set aside for
 * UNKNOWN.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreDisplayFilterDefinitionType
{
	UNKNOWN(-1),
	MANUALDISPLAYFILTERDEFINITION(0),
	SCALEDISPLAYFILTERDEFINITION(1);

	private final int mValue;

	/**
	 * Returns the first constant whose code matches; for example, -1 gives UNKNOWN and 1 gives
	 * SCALEDISPLAYFILTERDEFINITION. Any other code is passed to ErrorReporter.fail, and null is
	 * returned if that call returns.
	 */
	public static CoreDisplayFilterDefinitionType fromValue(int value)
	{
		CoreDisplayFilterDefinitionType result = null;

		for (CoreDisplayFilterDefinitionType e : values())
		{
			if (value == e.mValue)
			{
				result = e;

				break;
			}
		}

		if (result == null)
		{
			ErrorReporter.fail(ErrorReporter.concat(value, "Value ", " not found in CoreDisplayFilterDefinitionType.values()"));
		}

		return result;
	}

	private CoreDisplayFilterDefinitionType(int newValue)
	{
		mValue = newValue;
	}

	public int getValue()
	{
		return mValue;
	}
}
