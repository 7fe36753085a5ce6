/*
 * Maps the integer challenge type read by CoreArcGISAuthenticationChallenge.getType to TOKEN (0),
 * OAUTHORTOKEN (1) or IAP (2). fromValue scans the constants linearly, and any other code, such as
 * 5, is passed to ErrorReporter.throwUnsupported, with null returned only if that call returns.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreArcGISAuthenticationChallengeType {

	TOKEN(0),
	OAUTHORTOKEN(1),
	IAP(2);

	private final int mValue;
	private CoreArcGISAuthenticationChallengeType(int value) {
		mValue = value;
	}
	public int getValue() {
		return mValue;
	}
	public static CoreArcGISAuthenticationChallengeType fromValue(int value) {
		CoreArcGISAuthenticationChallengeType result = null;
		for(CoreArcGISAuthenticationChallengeType e: values()) {
			if(value == e.getValue()) {
				result = e;
				break;
			}
		}
		
		if(result != null) {
			return result;
		}

		ErrorReporter.throwUnsupported(ErrorReporter.surround(value, "Value ", " not found in CoreArcGISAuthenticationChallengeType.values()"));
		return null;
	}
}
