/*
 * Maps the integer codes used by native code to three outcomes of a nearest neighbor analysis: not
 * applicable, all neighbors found, or fewer found. getValue gives the code back, and fromValue
 * does the reverse lookup by scanning values(); an unknown code is passed to
 * ErrorReporter.throwUnsupported.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreUtilityNearestNeighborResult {
    // The result is not applicable.
    NOTAPPLICABLE(0),
    // All requested number of neighbors have been found.
    ALLREQUESTEDNEIGHBORSFOUND(1),
    // Fewer neighbors are found than requested.
    FEWERNEIGHBORSFOUND(2);

    private final int mValue;

    private CoreUtilityNearestNeighborResult(int value) {
        mValue = value;
    }

    /**
     * Linear search over the three constants: fromValue(2) stops at FEWERNEIGHBORSFOUND, while
     * fromValue(5) matches none and goes to the reporter.
     */
    public static CoreUtilityNearestNeighborResult fromValue(int result) {
        CoreUtilityNearestNeighborResult[] enumValues = values();
        CoreUtilityNearestNeighborResult retVal = null;
        for (CoreUtilityNearestNeighborResult i : enumValues) {
            if (result == i.getValue()) {
                retVal = i;
                break;
            }
        }
        if (retVal != null) {
            return retVal;
        } else {
            ErrorReporter.throwUnsupported(ErrorReporter.concat(result, "Value ", " not found in CoreUtilityNearestNeighborResult.values()"));
        }
        // Reached only if the reporter call returns normally, in which case the caller gets null.
        return null;
    }
    public int getValue() {
        return mValue;
    }
}
