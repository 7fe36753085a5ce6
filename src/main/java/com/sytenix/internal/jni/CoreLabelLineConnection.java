package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Options available for specifying label line connection behavior.
 */
public enum CoreLabelLineConnection {
	/**
	 * These numbers are the native codes for each mode. Reordering the constants is fine, but
	 * changing a number breaks the mapping in both directions.
	 */
	AUTOMATIC(0),
	MINIMIZELABELS(1),
	NONE(2),
	UNAMBIGUOUSLABELS(3);
	private final int mValue;
	private CoreLabelLineConnection(int value) {
		mValue = value;
	}
	public static CoreLabelLineConnection fromValue(int value) {
		CoreLabelLineConnection retVal = null;
		for(CoreLabelLineConnection foo : values()) {
			if (value == foo.mValue) {
				retVal = foo;
				break;
			}
		}
		if (retVal != null)
			return retVal;
		// An unmatched value is passed to ErrorReporter.throwUnsupported. The return null below
		// is reached only if that call returns.
		ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreLabelLineConnection.values()"));
		return null;
	}
	public int getValue() {
		return mValue;
	}
}
