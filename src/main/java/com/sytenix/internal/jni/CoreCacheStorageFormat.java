/*
 * Maps native integer codes to cache storage formats, with -1 reserved for UNKNOWN.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreCacheStorageFormat {

    UNKNOWN(-1),
    COMPACT(0),
    COMPACTV2(1),
    EXPLODED(2);

    private final int mValue;


    CoreCacheStorageFormat(int value) {
        mValue = value;
    }

    /**
     * Linear scan over values(): fromValue(1) returns COMPACTV2 and fromValue(-1) returns UNKNOWN.
     * fromValue(3) matches nothing and is passed to ErrorReporter.throwUnsupported; null comes
     * back only if that call returns.
     */
    public static CoreCacheStorageFormat fromValue(int value) {
        CoreCacheStorageFormat retval = null;
        for (CoreCacheStorageFormat enumVal : CoreCacheStorageFormat.values()) {
            if (value == enumVal.getValue()) {
                retval = enumVal;
                break;
            }
        }
        if (retval != null)
            return retval;
        else
            ErrorReporter.throwUnsupported("Value " + value + " not found in CoreCacheStorageFormat.values()");
        return null;
    }

    public int getValue() {
        return mValue;
    }
}
