/*
 * Pairs four authentication modes with the integer codes 0 to 3 in declaration order. fromValue
 * scans the constants for a matching code, so 3 yields CONDITIONALLYALLOWED, and an unmatched code
 * goes to ErrorReporter.throwUnsupported, with null returned only if that call returns.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreArcGISAuthenticationMode {

	ALLOWED(0),
	REQUIRED(1),
	FORBIDDEN(2),
	CONDITIONALLYALLOWED(3);

	private final int mValue;
	private CoreArcGISAuthenticationMode(int value) {
		mValue = value;
	}
	public int getValue() {
		return mValue;
	}
	public static CoreArcGISAuthenticationMode fromValue(int value) {
		CoreArcGISAuthenticationMode result = null;
		for(CoreArcGISAuthenticationMode e: values()) {
			if(value == e.getValue()) {
				result = e;
				break;
			}
		}
		
		if(result != null) {
			return result;
		}

		ErrorReporter.throwUnsupported(ErrorReporter.surround(value, "Value ", " not found in CoreArcGISAuthenticationMode.values()"));
		return null;
	}
}
