/*
 * Maps the integer type codes used by native code to the four contingent value kinds and back.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreContingentValueType {

	CONTINGENTCODEDVALUE(0),
	CONTINGENTRANGEVALUE(1),
	CONTINGENTNULLVALUE(2),
	CONTINGENTANYVALUE(3);

	private CoreContingentValueType(final int value) {
		mValue = value;
	}

	/**
	 * Scans every constant for a matching code. An unknown code such as 7 is reported through
	 * ErrorReporter and yields null, so callers must handle a null result.
	 */
	public static CoreContingentValueType fromValue(final int value) {
		// Try to get the specified value from the values of this enum.
		CoreContingentValueType retValue = null;
		for (CoreContingentValueType item : CoreContingentValueType.values()) {
			if (value == item.getValue()) {
				retValue = item;
				break;
			}
		}
		if (retValue != null) {
			return retValue;
		}
		else {
			ErrorReporter.reportError(ErrorReporter.concat(value, "Value ", " not found in CoreContingentValueType.values()"));
			return null;
		}
	}

	public int getValue() {
		return mValue;
	}
	private final int mValue;
}
