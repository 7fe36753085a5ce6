package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/** Enumerates the label deconfliction strategy. These strategies describe how
to cull labels so they don't overlap and clutter your map. */
public enum CoreLabelDeconflictionStrategy {
    /// Determine automatically how labels are deconflicted.
    AUTOMATIC(0),
    /// Labels are deconflicted dynamically.
    DYNAMIC(1),
    /// No deconfliction; labels may overlap.
    NONE(2),
    /// Labels are deconflicted statically.
    STATIC(3),
    /// Similar to DYNAMIC but doesn't remove colliding labels.
    DYNAMICNEVERREMOVE(4);

    /**
     * Searches by numeric value: 2 gives NONE and 4 gives DYNAMICNEVERREMOVE, so reordering
     * constants keeps results unchanged. An unknown value is reported, and null is returned if
     * reportError returns.
     */
    public static CoreLabelDeconflictionStrategy fromValue(int pojoValue) {
        CoreLabelDeconflictionStrategy[] inputs = CoreLabelDeconflictionStrategy.values();
        CoreLabelDeconflictionStrategy result = null;
        for (CoreLabelDeconflictionStrategy input: inputs) {
            if (pojoValue == input.getValue()) {
                result = input;
                break;
            }
        }

        if (result == null) {
            ErrorReporter.reportError(ErrorReporter.concat(pojoValue, "Value ", " not found in CoreLabelDeconflictionStrategy.values()"));
        }

        return result;
    }

    public int getValue() {
        return mValue;
    }

    CoreLabelDeconflictionStrategy(int val) {
        mValue = val;
    }

    private final int mValue;
}
