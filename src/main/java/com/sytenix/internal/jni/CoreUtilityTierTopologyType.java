/*
 * Maps the integer topology codes used by native code to enum constants and back.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreUtilityTierTopologyType {
    RADIAL(1),
    MESH(2);

    private final int mValue;

    CoreUtilityTierTopologyType(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return this.mValue;
    }

    /**
     * Scans values() in order for the constant whose code equals value; for example, 2 stops at
     * MESH on the second step. No match goes to ErrorReporter.throwUnsupported with a message
     * naming the value, and null is returned only if that call comes back.
     */
    public static CoreUtilityTierTopologyType fromValue(int value) {
        CoreUtilityTierTopologyType t = null;
        CoreUtilityTierTopologyType[] ts = values();
        int length = ts.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            CoreUtilityTierTopologyType v = ts[i];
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
        ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreUtilityTierTopologyType.values()"));
        return null;
    }
}
