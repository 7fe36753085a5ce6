package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreRequestSourceType {
    OTHER(0),
    PICTUREMARKERSYMBOL(1),
    UNKNOWNLAYER(2),
    PICTUREFILLSYMBOL(3),
    MODELSYMBOL(4);

    private CoreRequestSourceType(int rhs)
    {
        mValue = rhs;
    }

    /**
     * Linear search over the five constants. An unmatched value goes to
     * ErrorReporter.throwUnsupported, and the final null is reached only if that call returns.
     */
    public static CoreRequestSourceType fromValue(int type) {
        CoreRequestSourceType matchedEnum = null;
        for (CoreRequestSourceType e : CoreRequestSourceType.values()) {
            if (type == e.getValue()) {
                matchedEnum = e;
                break;
            }
        }
        if (matchedEnum != null) {
            return matchedEnum;
        } else {
            ErrorReporter.throwUnsupported(ErrorReporter.concat(type, "Value ", " not found in CoreRequestSourceType.values()"));
        }
        return null;
    }

    private final int mValue;

    public int getValue() {
        return mValue;
    }
}
