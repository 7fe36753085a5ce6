package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 *  Specifies whether zoomed-out feature data is provided as a cached image or as cached
 *  vector tiles.
 */
public enum CoreFeatureTilingMode {
	/**
	 * Each constant carries the integer code exchanged with native code, so these codes must stay
	 * in step with it.
	 */
	ENABLEDWHENSUPPORTED(0),
	DISABLED(1),
	ENABLEDWITHFULLRESOLUTIONWHENSUPPORTED(2);

	private final int mValue;

	CoreFeatureTilingMode(int value) {
		mValue = value;
	}

	/**
	 * Linear lookup by code. An unknown code is reported through ErrorReporter and null is
	 * returned, so callers must handle null.
	 */
	public static CoreFeatureTilingMode fromValue(int value) {
		for (CoreFeatureTilingMode enumType : CoreFeatureTilingMode.values()) {
			if (value == enumType.getValue()) {
				return enumType;
			}
		}
        ErrorReporter.reportError(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreFeatureTilingMode.values()"));
		return null;
	}

	public int getValue() {
		return mValue;
	}

}
