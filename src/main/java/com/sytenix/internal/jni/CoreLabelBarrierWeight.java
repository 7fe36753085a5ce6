package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/** Barrier weights determine how a layer enforces label collisions.
 */
public enum CoreLabelBarrierWeight {
    /// No barrier weight for a label.
    NONE(0),
    /// A low priority given to the label.
    LOW(1),
    /// A medium priority given to the label.
    MEDIUM(2),
    /// A high priority given to the label.
    HIGH(3);

    /**
     * Matches on the numeric value, not the declaration order. For an unknown value the error is
     * reported, and null is returned if reportError returns.
     */
    public static CoreLabelBarrierWeight fromValue(int pojoValue) {
        CoreLabelBarrierWeight[] inputs = CoreLabelBarrierWeight.values();
        CoreLabelBarrierWeight result = null;
        for (CoreLabelBarrierWeight input: inputs) {
            if (pojoValue == input.getValue()) {
                result = input;
                break;
            }
        }

        if (result == null) {
            ErrorReporter.reportError(ErrorReporter.concat(pojoValue, "Value ", " not found in CoreLabelBarrierWeight.values()"));
        }

        return result;
    }

    public int getValue() {
        return mValue;
    }

    CoreLabelBarrierWeight(int val) {
        mValue = val;
    }

    private final int mValue;
}
