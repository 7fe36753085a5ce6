package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Options available for specifying how labels are oriented along a line.
 */
public enum CoreLabelLineOrientation {
	/**
	 * These numbers are the native codes. fromValue relies on them being unique, since it returns
	 * the first match.
	 */
	DIRECTION(0),
	SCREEN(1),
	UNCONSTRAINED(2);
	private final int mValue;
	private CoreLabelLineOrientation(int value) {
		mValue = value;
	}
	public static CoreLabelLineOrientation fromValue(int value) {
		CoreLabelLineOrientation retVal = null;
		for(CoreLabelLineOrientation foo : values()) {
			if (value == foo.mValue) {
				retVal = foo;
				break;
			}
		}
		if (retVal != null)
			return retVal;
		// An unmatched value is passed to ErrorReporter.throwUnsupported. The return null below
		// is reached only if that call returns.
		ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreLabelLineOrientation.values()"));
		return null;
	}
	public int getValue() {
		return mValue;
	}
}
