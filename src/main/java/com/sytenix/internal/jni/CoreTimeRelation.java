/*
 * Maps integer codes exchanged with native code to time relation constants. fromValue returns the
 * first constant whose code matches. For a code with no match, such as 3, it reports the error and
 * returns null.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreTimeRelation
{
	UNKNOWN(-1),
	OVERLAPS(0),
	AFTERSTARTOVERLAPSEND(1),
	OVERLAPSSTARTWITHINEND(2);
	private final int mValue;

	CoreTimeRelation(int value) {
		mValue = value;
	}

	public static CoreTimeRelation fromValue(int value) {
		CoreTimeRelation type = null;
		for( CoreTimeRelation item : CoreTimeRelation.values() )
			if (value == item.getValue())
			{
				type = item;
				break;
			}
		if (type != null)
			return type;
		else
		{
			ErrorReporter.reportError(ErrorReporter.concat(value, "Value ", " not found in CoreTimeRelation.values()"));
			return null;
		}
	}

	public int getValue() {
		return mValue;
	}
}
