/*
 * Maps the feed accuracy modes to and from the integer codes passed across the native boundary,
 * and CoreFenceGeotrigger reads and writes its mode through these codes.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 *  The accuracy mode to use when comparing the Feed geometry against the Fence geometry.
 */
public enum CoreFenceGeotriggerFeedAccuracyMode {
	USEGEOMETRY(0),
	USEGEOMETRYWITHACCURACY(1);

	private final int mValue;

	CoreFenceGeotriggerFeedAccuracyMode(int value) {
		mValue = value;
	}

	/**
	 * A code that matches no constant, such as 2, is reported through ErrorReporter and yields
	 * null.
	 */
	public static CoreFenceGeotriggerFeedAccuracyMode fromValue(int value) {
		for (CoreFenceGeotriggerFeedAccuracyMode enumType : CoreFenceGeotriggerFeedAccuracyMode.values()) {
			if (value == enumType.getValue()) {
				return enumType;
			}
		}
        ErrorReporter.reportError(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreFenceGeotriggerFeedAccuracyMode.values()"));
		return null;
	}

	public int getValue() {
		return mValue;
	}

}
