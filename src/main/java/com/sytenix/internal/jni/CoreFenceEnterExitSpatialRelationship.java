package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Specifies the spatial relationship between the feed geometry and the fence geometry that represents the entered state for
 * an Enter or EnterOrExit fence rule.
 */
public enum CoreFenceEnterExitSpatialRelationship {
	/**
	 * Codes 0 to 2 must match the native values. Per the class description, they apply to Enter
	 * and EnterOrExit fence rules.
	 */
	ENTERINTERSECTSANDEXITDOESNOTINTERSECT(0),
	ENTERCONTAINSANDEXITDOESNOTCONTAIN(1),
	ENTERCONTAINSANDEXITDOESNOTINTERSECT(2);

	private final int mValue;

	CoreFenceEnterExitSpatialRelationship(int value) {
		mValue = value;
	}

	/**
	 * Returns the constant for a native code. Any other code is reported and null is returned.
	 */
	public static CoreFenceEnterExitSpatialRelationship fromValue(int value) {
		for (CoreFenceEnterExitSpatialRelationship enumType : CoreFenceEnterExitSpatialRelationship.values()) {
			if (value == enumType.getValue()) {
				return enumType;
			}
		}
        ErrorReporter.reportError(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreFenceEnterExitSpatialRelationship.values()"));
		return null;
	}

	public int getValue() {
		return mValue;
	}

}
