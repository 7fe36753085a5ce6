package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 *  Represents a decisional relationship specifying whether a FenceGeotrigger should generate Enter
 *  notification, Exit notifications, or both Enter and Exit notifications.
 */
public enum CoreFenceRuleType {
	/**
	 * Codes 0 to 2 must match native values, since they are passed to the geotrigger constructors
	 * and to setRuleType.
	 */
	ENTER(0),
	EXIT(1),
	ENTEROREXIT(2);

	private final int mValue;

	CoreFenceRuleType(int value) {
		mValue = value;
	}

	/**
	 * Returns null after reporting when the code matches no constant.
	 */
	public static CoreFenceRuleType fromValue(int value) {
		for (CoreFenceRuleType enumType : CoreFenceRuleType.values()) {
			if (value == enumType.getValue()) {
				return enumType;
			}
		}
        ErrorReporter.reportError(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreFenceRuleType.values()"));
		return null;
	}

	public int getValue() {
		return mValue;
	}

}
