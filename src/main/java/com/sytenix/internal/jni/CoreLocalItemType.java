/*
 * Maps integer codes to kinds of local item, with -1 as UNKNOWN; fromValue scans the constants in
 * order and reports an unsupported value through ErrorReporter when none matches.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreLocalItemType
{
	UNKNOWN(-1),
	MOBILEMAP(0),
	MOBILESCENE(1),
	MOBILEMAPPACKAGE(2),
	MOBILESCENEPACKAGE(3);

	private final int mValue;

	CoreLocalItemType(int value)
	{
		mValue = value;
	}

	public static CoreLocalItemType fromValue(int value)
	{
		CoreLocalItemType foundEnum = null;

		for (CoreLocalItemType eachEnum : values())
			if (value == eachEnum.getValue())
			{
				foundEnum = eachEnum;
				break;
			}

		if (foundEnum != null)
			return foundEnum;

		ErrorReporter.throwUnsupported("Value "+ value + " not found in CoreLocalItemType.values()");
		// Only reached if throwUnsupported returns normally, in which case the caller gets null.
		return null;
	}

	public int getValue()
	{
		return mValue;
	}
}
