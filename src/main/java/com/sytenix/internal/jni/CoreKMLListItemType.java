package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * List item type of a {@link CoreKMLNetworkLink}.
 */
public enum CoreKMLListItemType {
	/**
	 * Native code returns -1 for a list item type it does not recognise.
	 */
	UNKNOWN(-1),

	CHECK(0),

	RADIOFOLDER(1),

	CHECKHIDECHILDREN(2),

	CHECKOFFONLY(3),
	;

	private final int mValue;

	private CoreKMLListItemType(int value) {
		mValue = value;
	}

	/**
	 * Find value in CoreKMLListItemType.values().
	 */
	public static CoreKMLListItemType fromValue(int v) {
		// Linear scan over the five constants. An unmatched value goes to
		// ErrorReporter.throwUnsupported; only if that returns is null returned.
		CoreKMLListItemType value = null;
		for (CoreKMLListItemType e : values()) {
			if (v == e.getValue()) {
				value = e;
				break;
			}
		}
		if (value == null) {
			ErrorReporter.throwUnsupported(ErrorReporter.concat(v, "Value ", " not found in CoreKMLListItemType.values()"));
		}
		return value;
	}

	/**
	 * Returns the value.
	 */
	public int getValue() {
		return mValue;
	}
}
