/*
 * Maps integer antialiasing codes to the constants NONE (0) through BEST (4) and back. fromValue
 * scans the constants, so fromValue(3) gives NORMAL, while an unknown code such as 7 goes to
 * ErrorReporter.throwUnsupported.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreAntialiasingMode {

	NONE(0),
	FASTEST(1),
	FAST(2),
	NORMAL(3),
	BEST(4);

	private final int mValue;
	private CoreAntialiasingMode(int value) {
		mValue = value;
	}
	public int getValue() {
		return mValue;
	}
	public static CoreAntialiasingMode fromValue(int value) {
		CoreAntialiasingMode result = null;
		for(CoreAntialiasingMode e: values()) {
			if(value == e.getValue()) {
				result = e;
				break;
			}
		}
		
		if(result != null) {
			return result;
		}

		ErrorReporter.throwUnsupported(ErrorReporter.surround(value, "Value ", " not found in CoreAntialiasingMode.values()"));
		return null;
	}
}
