/*
 * Translates the native tier-type integers 1 and 2 into HIERARCHICAL and PARTITIONED, and back
 * through getValue.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreUtilityTierType {
    HIERARCHICAL(1),
    PARTITIONED(2);

    private final int mValue;

    CoreUtilityTierType(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return this.mValue;
    }

    /**
     * Codes start at 1, so they are not the ordinals; the loop compares mValue, and value 1 ends
     * the scan at HIERARCHICAL on the first step. Any other code, such as 0, finds no match and is
     * reported through ErrorReporter.throwUnsupported.
     */
    public static CoreUtilityTierType fromValue(int value) {
        CoreUtilityTierType t = null;
        CoreUtilityTierType[] ts = values();
        int length = ts.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            CoreUtilityTierType v = ts[i];
            if (value != v.mValue) {
                i++;
            } else {
                t = v;
                break;
            }
        }
        if (t != null) {
            return t;
        }
        ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreUtilityTierType.values()"));
        return null;
    }
}
