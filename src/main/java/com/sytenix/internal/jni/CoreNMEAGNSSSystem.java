/*
 * Pairs the native integer codes for satellite systems with enum constants, and getValue returns
 * each constant's code.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreNMEAGNSSSystem {

	UNKNOWN(0),
	GPS(1),
	GLONASS(2),
	GALILEO(3),
	BDS(4),
	QZSS(5),
	NAVIC(6),;

    private final int mValue;

    CoreNMEAGNSSSystem(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return mValue;
    }

	/**
	 * Scans linearly for a matching code: fromValue(1) yields GPS, while -1 matches nothing, is
	 * reported through ErrorReporter.throwUnsupported, and otherwise returns null.
	 */
	static public CoreNMEAGNSSSystem fromValue(int value) {
		CoreNMEAGNSSSystem match = null;
		for (CoreNMEAGNSSSystem s : CoreNMEAGNSSSystem.values()) {
			if (value == s.getValue()) {
				match = s;
				break;
			}
		}

		if (match != null) {
			return match;
		}

		ErrorReporter.throwUnsupported("Value " + value + " not found in CoreNMEAGNSSSystem.values()");
		return null;
	}

}
