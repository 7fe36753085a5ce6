package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 The state of item snapping to geometry edits.
 */
public enum CoreSnapState
{
	/**
	 The parameter being calculated is not snapped.
	 */
	UNSNAPPED(0),
	/**
	 The parameter being calculated is snapped to a reference feature.
	 */
	SNAPPEDTOFEATURE(1),
	/**
	 The parameter being calculated is snapped to a geometry guide.
	 */
	SNAPPEDTOGEOMETRYGUIDE(2);
	
	private final int mValue;
	
	private CoreSnapState(int value)
	{
		mValue = value;
	}
	
	/**
	 Returns the corresponding CoreSnapState enum value for the \c rawValue.
	 @return The corresponding CoreSnapState enum value.
	 @param rawValue Integer representation of the CoreSnapState enum.
	 */
	public static CoreSnapState fromValue(int rawValue)
	{
		CoreSnapState value = null;
		// Matches on the native integers 0 to 2, which getValue returns unchanged.
		for(CoreSnapState item : CoreSnapState.values())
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
		ErrorReporter.throwUnsupported(ErrorReporter.concat(rawValue, "Value ", " not found in CoreSnapState.values()"));
		return null;
	}
	
	public int getValue()
	{
		return mValue;
	}
}
