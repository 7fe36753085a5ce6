/*
 * Converts between native integer codes and the fence states that
 * CoreFenceGeotriggerNotificationInfo reports, with entered as 0 and exited as 1.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 *  Fence state included in a fence notification.
 */
public enum CoreFenceNotificationType {
	ENTERED(0),
	EXITED(1);

	private final int mValue;

	CoreFenceNotificationType(int value) {
		mValue = value;
	}

	/**
	 * Codes that match no constant are reported through ErrorReporter and give null.
	 */
	public static CoreFenceNotificationType fromValue(int value) {
		for (CoreFenceNotificationType enumType : CoreFenceNotificationType.values()) {
			if (value == enumType.getValue()) {
				return enumType;
			}
		}
        ErrorReporter.reportError(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreFenceNotificationType.values()"));
		return null;
	}

	public int getValue() {
		return mValue;
	}

}
