/*
 * Converts between the native integer fix-type codes 0 through 8 and enum constants, with getValue
 * giving the code back.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreNMEAFixType {

	INVALID(0),
	STANDARD(1),
	DGPS(2),
	PPS(3),
	RTK(4),
	FRTK(5),
	ESTIMATED(6),
	MANUAL(7),
	SIMULATION(8),;

    private final int mValue;

    CoreNMEAFixType(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return mValue;
    }

	/**
	 * Searches values() in order: fromValue(4) returns RTK, and an unmatched code such as 9 is
	 * reported through ErrorReporter.throwUnsupported, after which null is returned.
	 */
	static public CoreNMEAFixType fromValue(int value) {
		CoreNMEAFixType match = null;
		for (CoreNMEAFixType s : CoreNMEAFixType.values()) {
			if (value == s.getValue()) {
				match = s;
				break;
			}
		}

		if (match != null) {
			return match;
		}

		ErrorReporter.throwUnsupported("Value " + value + " not found in CoreNMEAFixType.values()");
		return null;
	}

}
