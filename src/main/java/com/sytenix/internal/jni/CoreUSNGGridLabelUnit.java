package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * mValue is the int exchanged with native code. fromValue matches on it, not on ordinal, so the
 * numbers must stay fixed.
 */
public enum CoreUSNGGridLabelUnit {
	KILOMETERSMETERS(0),
	METERS(1);

    private final int mValue;

    private CoreUSNGGridLabelUnit(int value) {
        mValue = value;
    }

    /**
     * Linear scan over values(). An unknown value is passed to ErrorReporter.throwUnsupported,
     * and null comes back only if that call returns.
     */
    public static CoreUSNGGridLabelUnit fromValue(int value) {
        CoreUSNGGridLabelUnit result = null;
        for (CoreUSNGGridLabelUnit k : CoreUSNGGridLabelUnit.values()) {
            if (value == k.mValue) {
                result = k;
                break;
            }
        }

        if (null != result) {
            return result;
        } else {
            ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreUSNGGridLabelUnit.values()"));
            return null;
        }
    }

    public int getValue() {
        return mValue;
    }

}
