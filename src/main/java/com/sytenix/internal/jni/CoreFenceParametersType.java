/*
 * Tags which kind of fence parameters a native handle holds, and
 * CoreFenceParameters.createFromHandle switches on it to build the matching subclass.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 *  Represents the type of fence parameters.
 */
public enum CoreFenceParametersType {
	GRAPHICFENCEPARAMETERS(0),
	FEATUREFENCEPARAMETERS(1),
	GRAPHICSOVERLAYFENCEPARAMETERS(2);

	private final int mValue;

	CoreFenceParametersType(int value) {
		mValue = value;
	}

	/**
	 * Unknown codes are reported through ErrorReporter and return null, so callers must allow for
	 * null.
	 */
	public static CoreFenceParametersType fromValue(int value) {
		for (CoreFenceParametersType enumType : CoreFenceParametersType.values()) {
			if (value == enumType.getValue()) {
				return enumType;
			}
		}
        ErrorReporter.reportError(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreFenceParametersType.values()"));
		return null;
	}

	public int getValue() {
		return mValue;
	}

}
