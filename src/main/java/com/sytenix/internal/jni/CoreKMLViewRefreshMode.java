/*
 * Maps view-based refresh modes to the integer codes 0 to 3 that cross the native boundary, and
 * fromValue scans values() linearly to turn a code back into its constant.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/// Enumerating type for support of view-based refresh mode.
public enum CoreKMLViewRefreshMode {
    NEVER(0),
    ONSTOP(1),
    ONREQUEST(2),
    ONREGION(3);

    CoreKMLViewRefreshMode(int val) {
        mValue = val;
    }

    public static CoreKMLViewRefreshMode fromValue(int pojoValue) {
        CoreKMLViewRefreshMode[] inputs = CoreKMLViewRefreshMode.values();
        CoreKMLViewRefreshMode result = null;
        for (CoreKMLViewRefreshMode input: inputs) {
            if (pojoValue == input.getValue()) {
                result = input;
                break;
            }
        }

        // A code with no match, such as 4, is reported through ErrorReporter and null is still
        // returned.
        if (result == null) {
            ErrorReporter.reportError(ErrorReporter.concat(pojoValue, "Value ", " not found in CoreKMLViewRefreshMode.values()"));
        }

        return result;
    }

    public int getValue() {
        return mValue;
    }

    private final int mValue;
}
