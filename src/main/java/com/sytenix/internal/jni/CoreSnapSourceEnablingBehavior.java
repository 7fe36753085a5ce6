package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 The snapping rules behavior for setting the (enabled) snap source settings.
 */
public enum CoreSnapSourceEnablingBehavior
{
	/**
	 Preserves the enabled settings of individual snap sources.
	 */
	PRESERVE(0),
	/**
	 Sets the enabled settings for snap sources from snap rules.
	 */
	SETFROMRULES(1);
	
	/**
	 * Native code receives mValue, not the ordinal: PRESERVE is 0 and SETFROMRULES is 1.
	 */
	private final int mValue;
	
	private CoreSnapSourceEnablingBehavior(int value)
	{
		mValue = value;
	}
	
	/**
	 Returns the corresponding CoreSnapSourceEnablingBehavior enum value for the \c rawValue.
	 @return The corresponding CoreSnapSourceEnablingBehavior enum value.
	 @param rawValue Integer representation of the CoreSnapSourceEnablingBehavior enum.
	 */
	public static CoreSnapSourceEnablingBehavior fromValue(int rawValue)
	{
		CoreSnapSourceEnablingBehavior value = null;
		for(CoreSnapSourceEnablingBehavior item : CoreSnapSourceEnablingBehavior.values())
		{
			if(rawValue == item.mValue)
			{
				value = item;
				break;
			}
		}
		if(value != null) return value;
		// An unmatched value goes to ErrorReporter.throwUnsupported; the null below is returned
		// only if that call returns normally.
		ErrorReporter.throwUnsupported(ErrorReporter.concat(rawValue, "Value ", " not found in CoreSnapSourceEnablingBehavior.values()"));
		return null;
	}
	
	public int getValue()
	{
		return mValue;
	}
}
