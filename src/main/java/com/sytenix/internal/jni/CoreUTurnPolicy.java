/*
 * Maps the native U-turn policy ints 0 to 3 to enum constants and back.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreUTurnPolicy {
	NOTALLOWED(0),
	ALLOWEDATDEADENDS(1),
	ALLOWEDATINTERSECTIONS(2),
	ALLOWEDATDEADENDSANDINTERSECTIONS(3);

    private final int mValue;

    private CoreUTurnPolicy(int value) {
        mValue = value;
    }

    /**
     * An unmatched int goes to ErrorReporter.throwUnsupported. The trailing null is reached only
     * if that call returns.
     */
    public static CoreUTurnPolicy fromValue(int value) {
        CoreUTurnPolicy result = null;
        for (CoreUTurnPolicy k : CoreUTurnPolicy.values()) {
            if (value == k.mValue) {
                result = k;
                break;
            }
        }

        if (null != result) {
            return result;
        } else {
            ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreUTurnPolicy.values()"));
            return null;
        }
    }

    /**
     * This is the int sent to native code, and fromValue(getValue()) gives back the same constant,
     * e.g. ALLOWEDATINTERSECTIONS to 2 and back to ALLOWEDATINTERSECTIONS.
     */
    public int getValue() {
        return mValue;
    }

}
