/*
 * Maps integer codes from native code to curb approach choices, covering either side, left, right
 * and no U-turn, plus an unknown value.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreCurbApproach {

	EITHERSIDE(0),
	LEFTSIDE(1),
	RIGHTSIDE(2),
	NOUTURN(3),
	UNKNOWN(4);

	private CoreCurbApproach(final int value) {
		mValue = value;
	}

	/**
	 * A code with no matching constant, such as 5, is reported and returns null instead of
	 * throwing.
	 */
	public static CoreCurbApproach fromValue(final int value) {
		// Try to get the specified value from the values of this enum.
		CoreCurbApproach retValue = null;
		for (CoreCurbApproach item : CoreCurbApproach.values()) {
			if (value == item.getValue()) {
				retValue = item;
				break;
			}
		}
		if (retValue != null) {
			return retValue;
		}
		else {
			ErrorReporter.reportError(ErrorReporter.concat(value, "Value ", " not found in CoreCurbApproach.values()"));
			return null;
		}
	}

	public int getValue() {
		return mValue;
	}
	private final int mValue;
}
