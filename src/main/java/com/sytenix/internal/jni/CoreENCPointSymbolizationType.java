package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 Different styles of point symbolization.
 */
public enum CoreENCPointSymbolizationType {
	/**
	 Paper chart symbolization.
	 */
	PAPERCHART (1),
	/**
	 Simplified symbolization.
	 */
	SIMPLIFIED (2)
	;

	/**
	 * This is the number exchanged with the native side, not the ordinal; values start at 1.
	 */
	private final int mValue;

	public int getValue() {
		return mValue;
	}

	CoreENCPointSymbolizationType(int value) {
		mValue = value;
	}

	public static CoreENCPointSymbolizationType fromValue(int value) {
		CoreENCPointSymbolizationType enumValue = null;
		for(CoreENCPointSymbolizationType enumAtIndex:CoreENCPointSymbolizationType.values()) {
			if(value == enumAtIndex.getValue()) {
				enumValue = enumAtIndex;
				break;
			}
		}
		if(enumValue != null) {
			return enumValue;
		} else {
			// An unmatched value goes to ErrorReporter.fail. If that returns normally, the caller
			// receives null.
			ErrorReporter.fail(ErrorReporter.concat(value, "Value ", " not found in CoreENCPointSymbolizationType.values()"));
			return null;
		}
	}
}
