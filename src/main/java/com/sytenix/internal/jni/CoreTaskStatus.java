/*
 * Maps native task status codes to constants: -1 is UNKNOWN, 0 COMPLETED, 1 CANCELED and 2
 * NOTCOMPLETE.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreTaskStatus {
    UNKNOWN(-1),
    COMPLETED(0),
    CANCELED(1),
    NOTCOMPLETE(2);

    private final int mValue;
    CoreTaskStatus(int value) {
        mValue = value;
    }
    /**
     * fromValue(0) finds COMPLETED; a code outside -1 to 2 is passed to ErrorReporter and leaves
     * foundEnum null as the result.
     */
    public static CoreTaskStatus fromValue(int value) {
        CoreTaskStatus foundEnum = null;
        for(CoreTaskStatus e : CoreTaskStatus.values())
        {
            if(value == e.mValue)
            {
                foundEnum = e;
                break;
            }
        }

        if (foundEnum == null) {
            ErrorReporter.reportError(ErrorReporter.concat(value, "Value ", " not found in CoreTaskStatus.values()"));
        }

        return foundEnum;
    }

    public int getValue() {
        return mValue;
    }
}
