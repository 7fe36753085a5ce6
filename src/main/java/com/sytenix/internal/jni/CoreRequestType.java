/*
 * Maps native request type codes to enum constants and back. CoreRequest.createFromHandle calls
 * fromValue to choose which wrapper subclass to build.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreRequestType {
    UNKNOWN(-1),
    JSONREQUEST(0),
    TILEREQUEST(1),
    IMAGEREQUEST(2),
    JOBREQUEST(3),
    FILEREQUEST(4),
    SCENEREQUEST(5),
    SERVICEREQUEST(6),
    RASTERREQUEST(7),
    /**
     * Codes 8 and 9 have no constant, so fromValue reports them as unsupported. REQUEST is 10.
     */
    REQUEST(10);

    private CoreRequestType(int rhs)
    {
        mValue = rhs;
    }

    /**
     * Unmatched codes go to ErrorReporter.throwUnsupported. null is returned only if that call
     * returns normally.
     */
    public static CoreRequestType fromValue(int type) {
        CoreRequestType matchedEnum = null;
        // A linear scan over the constants: 10 matches REQUEST, and -1 matches UNKNOWN rather than
        // being rejected.
        for (CoreRequestType e : CoreRequestType.values()) {
            if (type == e.getValue()) {
                matchedEnum = e;
                break;
            }
        }
        if (matchedEnum != null) {
            return matchedEnum;
        } else {
            ErrorReporter.throwUnsupported(ErrorReporter.concat(type, "Value ", " not found in CoreRequestType.values()"));
        }
        return null;
    }

    private final int mValue;

    public int getValue() {
        return mValue;
    }
}
