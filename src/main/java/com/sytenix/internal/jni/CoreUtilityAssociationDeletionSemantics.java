/*
 * Pairs the deletion semantics NONE, CASCADE and RESTRICTED with the codes 0, 1 and 2, and
 * converts an int code back to its constant, for instance when it is read from a native asset
 * type.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreUtilityAssociationDeletionSemantics {
    NONE(0), CASCADE(1), RESTRICTED(2);

    private final int mValue;

    CoreUtilityAssociationDeletionSemantics(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Scans for an equal code, so 1 gives CASCADE; a code such as 3 is reported through
     * ErrorReporter, and null is returned if that call returns.
     */
    public static CoreUtilityAssociationDeletionSemantics fromValue(int value) {
        for (CoreUtilityAssociationDeletionSemantics e : values()) {
            if (value == e.mValue) {
                return e;
            }
        }
        ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreUtilityAssociationDeletionSemantics.values()"));
        return null;
    }
}
