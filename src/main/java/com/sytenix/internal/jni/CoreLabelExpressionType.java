package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Defined type of label expression
 */
public enum CoreLabelExpressionType {
	/**
	 * Codes start at 1, so fromValue(0) finds no constant. The numbers must match the type codes
	 * returned by nativeGetObjectType.
	 */
	ARCADELABELEXPRESSION(1), SIMPLELABELEXPRESSION(2), WEBMAPLABELEXPRESSION(3);
	private final int mValue;
	private CoreLabelExpressionType(int value) {
		mValue = value;
	}
	public static CoreLabelExpressionType fromValue(int value) {
		CoreLabelExpressionType retVal = null;
		for(CoreLabelExpressionType foo : values()) {
			if (value == foo.mValue) {
				retVal = foo;
				break;
			}
		}
		if (retVal != null)
			return retVal;
		// An unmatched value is passed to ErrorReporter.throwUnsupported. The return null below
		// is reached only if that call returns.
		ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreLabelExpressionType.values()"));
		return null;
	}
	public int getValue() {
		return mValue;
	}
}
