package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 The snapping behavior.
 */
public enum CoreSnapRuleBehavior
{
	/**
	 No snapping behavior defined.
	 */
	NONE(0),
	/**
	 Snapping behavior is defined by rules that limit the opportunities to snap.
	 */
	RULESLIMITSNAPPING(1),
	/**
	 Snapping behavior is defined by rules that prevent all snapping.
	 */
	RULESPREVENTSNAPPING(2);
	
	private final int mValue;
	
	private CoreSnapRuleBehavior(int value)
	{
		mValue = value;
	}
	
	/**
	 Returns the corresponding CoreSnapRuleBehavior enum value for the \c rawValue.
	 @return The corresponding CoreSnapRuleBehavior enum value.
	 @param rawValue Integer representation of the CoreSnapRuleBehavior enum.
	 */
	public static CoreSnapRuleBehavior fromValue(int rawValue)
	{
		CoreSnapRuleBehavior value = null;
		// Matches on the native integers 0 to 2, the same values getValue returns.
		for(CoreSnapRuleBehavior item : CoreSnapRuleBehavior.values())
		{
			if(rawValue == item.mValue)
			{
				value = item;
				break;
			}
		}
		if(value != null) return value;
		// An unmatched value goes to ErrorReporter.throwUnsupported; the null below is returned
		// only if that call returns.
		ErrorReporter.throwUnsupported(ErrorReporter.concat(rawValue, "Value ", " not found in CoreSnapRuleBehavior.values()"));
		return null;
	}
	
	public int getValue()
	{
		return mValue;
	}
}
