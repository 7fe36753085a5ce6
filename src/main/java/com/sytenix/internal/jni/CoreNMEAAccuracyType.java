/*
 * Maps the integer codes that native code uses for accuracy type onto enum constants, and back
 * again through getValue.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreNMEAAccuracyType {

	GST(0),
	GSA(1),
	GGA(2),;

    private final int mValue;

    CoreNMEAAccuracyType(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return mValue;
    }

	/**
	 * Scans the constants linearly: fromValue(2) returns GGA, while fromValue(3) matches nothing,
	 * goes to ErrorReporter.throwUnsupported, and returns null if that call returns.
	 */
	static public CoreNMEAAccuracyType fromValue(int value) {
		CoreNMEAAccuracyType match = null;
		for (CoreNMEAAccuracyType s : CoreNMEAAccuracyType.values()) {
			if (value == s.getValue()) {
				match = s;
				break;
			}
		}

		if (match != null) {
			return match;
		}

		ErrorReporter.throwUnsupported("Value " + value + " not found in CoreNMEAAccuracyType.values()");
		return null;
	}

}
