/*
 * Maps integer codes exchanged with native code to time unit constants. For example, fromValue(7)
 * scans the constants and returns SECONDS. fromValue(10) matches none, so it reports the error and
 * returns null.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreTimeUnit
{
	UNKNOWN(-1),
	CENTURIES(0),
	DAYS(1),
	DECADES(2),
	HOURS(3),
	MILLISECONDS(4),
	MINUTES(5),
	MONTHS(6),
	SECONDS(7),
	WEEKS(8),
	YEARS(9);
	private final int mValue;

	CoreTimeUnit(int value) {
		mValue = value;
	}

	public static CoreTimeUnit fromValue(int value) {
		CoreTimeUnit type = null;
		for( CoreTimeUnit item : CoreTimeUnit.values() )
			if (value == item.getValue())
			{
				type = item;
				break;
			}
		if (type != null)
			return type;
		else
		{
			ErrorReporter.reportError(ErrorReporter.concat(value, "Value ", " not found in CoreTimeUnit.values()"));
			return null;
		}
	}

	public int getValue() {
		return mValue;
	}
}
