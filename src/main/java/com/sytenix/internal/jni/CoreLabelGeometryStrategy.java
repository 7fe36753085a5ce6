package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Options available for specifying label geometry strategy.
 */
public enum CoreLabelGeometryStrategy {
	/**
	 * These numbers are the codes exchanged with native code. fromValue maps native results back
	 * to constants, and getValue is sent to native setters.
	 */
	AUTOMATIC(0),
	USEGEOMETRY(1),
	USECLIPPEDGEOMETRY(2);
	private final int mValue;
	private CoreLabelGeometryStrategy(int value) {
		mValue = value;
	}
	public static CoreLabelGeometryStrategy fromValue(int value) {
		CoreLabelGeometryStrategy retVal = null;
		for(CoreLabelGeometryStrategy foo : values()) {
			if (value == foo.mValue) {
				retVal = foo;
				break;
			}
		}
		if (retVal != null)
			return retVal;
		// An unmatched value is passed to ErrorReporter.throwUnsupported. The return null below
		// is reached only if that call returns.
		ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreLabelGeometryStrategy.values()"));
		return null;
	}
	public int getValue() {
		return mValue;
	}
}
