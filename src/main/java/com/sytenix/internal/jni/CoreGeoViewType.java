/*
 * Maps the native integer codes -1, 0 and 1 to view kinds, and maps the kinds back to those codes.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreGeoViewType
{
    UNKNOWN(-1),
    MAPVIEW(0),
    SCENEVIEW(1);

	private final int mValue;
	
	private CoreGeoViewType(int value) {
		mValue = value;
	}
	
	public int getValue() {
		return mValue;
	}
	
	/**
	 * Searches values() in order; for example, 1 gives SCENEVIEW. A value such as 5 matches
	 * nothing and is passed to ErrorReporter.throwUnsupported, and the return null after it is
	 * reached only if that call returns.
	 */
	public static CoreGeoViewType fromValue(int value) {
		CoreGeoViewType[] enumValues = CoreGeoViewType.values();
		CoreGeoViewType selectedEnumValue = null;
		for (CoreGeoViewType enumValue : enumValues) {
			if (value == enumValue.getValue()) {
				selectedEnumValue = enumValue;
				break;
			}
		}
		if (selectedEnumValue != null) {
			return selectedEnumValue;
		}
		else {
			ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreGeoViewType.values()"));
		}
		return null;
	}
}
