package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 The method that is used to measure slope.
 */
public enum CoreSlopeType
{
	/**
	 The normal or no slope.
	 */
	NONE(-1),
	/**
	 Slope measured in degrees.
	 */
	DEGREE(0),
	/**
	 Slope measured in percent rise.
	 */
	PERCENTRISE(1),
	/**
	 Slope measured in scaled units.
	 */
	SCALED(2);
	
	private final int mValue;
	
	private CoreSlopeType(int value)
	{
		mValue = value;
	}
	
	/**
	 Returns the corresponding CoreSlopeType enum value for the \c rawValue.
	 @return The corresponding CoreSlopeType enum value.
	 @param rawValue Integer representation of the CoreSlopeType enum.
	 */
	public static CoreSlopeType fromValue(int rawValue)
	{
		// Raw values are not ordinals, since NONE is -1. Convert with getValue and fromValue,
		// never ordinal().
		CoreSlopeType value = null;
		for(CoreSlopeType item : CoreSlopeType.values())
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
		ErrorReporter.throwUnsupported(ErrorReporter.concat(rawValue, "Value ", " not found in CoreSlopeType.values()"));
		return null;
	}
	
	public int getValue()
	{
		return mValue;
	}
}
