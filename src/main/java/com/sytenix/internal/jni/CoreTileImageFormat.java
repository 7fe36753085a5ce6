/*
 * Maps the integer codes exchanged with native code to tile image format constants and back.
 * fromValue scans the constants in order; a code with no matching constant is reported and yields
 * null.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreTileImageFormat
{
	UNKNOWN(-1),
	PNG(0),
	PNG8(1),
	PNG24(2),
	PNG32(3),
	JPG(4),
	MIXED(5),
	LERC(6);
	private final int mValue;

	CoreTileImageFormat(int value) {
		mValue = value;
	}

	public static CoreTileImageFormat fromValue(int value) {
		CoreTileImageFormat type = null;
		for( CoreTileImageFormat item : CoreTileImageFormat.values() )
			if (value == item.getValue())
			{
				type = item;
				break;
			}
		if (type != null)
			return type;
		else
		{
			ErrorReporter.reportError(ErrorReporter.concat(value, "Value ", " not found in CoreTileImageFormat.values()"));
			return null;
		}
	}

	public int getValue() {
		return mValue;
	}
}
