/*
 * Maps the native integer codes 0 and 1 to enum constants and back, and reports any other value
 * through ErrorReporter.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreGraphicsHardwareResources
{

	RECYCLE(0),

	SAVE(1);

	private final int mValue;

	private CoreGraphicsHardwareResources(int value)
	{
		this.mValue = value;
	}

	/**
	 * Linear search over values(), so 1 returns SAVE. For an unknown value such as 2,
	 * ErrorReporter.throwUnsupported is called, and null is returned if that call returns.
	 */
	public static CoreGraphicsHardwareResources fromValue(int value)
	{
		CoreGraphicsHardwareResources instance = null;

		for (CoreGraphicsHardwareResources candidate : CoreGraphicsHardwareResources.values())
		{
			if (value == candidate.mValue)
			{
				instance = candidate;
				break;
			}
		}

		if (null != instance)
			return instance;

		ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ",
			" not found in CoreGraphicsHardwareResources.values()"));
		return null;
	}

	public int getValue()
	{
		return mValue;
	}
}
