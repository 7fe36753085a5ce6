package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Provides enumerated values declaring whether a map service is included when taking a map offline.
 */
public enum  CoreOnlineOnlyServicesOption {

	/**
	 * Map Service is excluded when taking the map offline.
	 */
	EXCLUDE(0),
	/**
	 * Map Service is included when taking the map offline.
	 */
	INCLUDE(1),
	/**
	 * Map Service is excluded when taking the map offline if the offline map configuration has the property "recommendToExcludeOnlineOnlyServices" set to true.
	 */
	USEAUTHOREDSETTINGS(2);
;
	/**
	 * Native integer code, which here happens to equal the ordinal. Still convert with getValue
	 * and fromValue.
	 */
	private final int mValue;

	CoreOnlineOnlyServicesOption(int value)
	{
		mValue = value;
	}

	/**
	 * An unknown code goes to ErrorReporter.throwUnsupported, and null is returned only if that
	 * call returns normally.
	 */
	public static CoreOnlineOnlyServicesOption fromValue(int value)
	{
		for(CoreOnlineOnlyServicesOption enumValue : values())
		{
			if (value == enumValue.mValue)
			{
				return enumValue;
			}
		}

		ErrorReporter.throwUnsupported("Value " + Integer.toString(value) + " not found in CoreOnlineOnlyServicesOption.values()");
		return null;

	}

	public int getValue()
	{
		return mValue;
	}
}
