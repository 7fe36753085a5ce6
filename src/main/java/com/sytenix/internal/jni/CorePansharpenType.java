/*
 * Maps native integer codes to pansharpen kinds: NONE is -1, and the rest run from 0 to 4 in
 * declaration order.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CorePansharpenType {
    NONE(-1),
    IHS(0),
    BROVEY(1),
    MEAN(2),
    ESRI(3),
    GRAMSCHMIDT(4);

    private final int mValue;

    CorePansharpenType(int value) {
        mValue = value;
    }

    public static CorePansharpenType fromValue(int value) {
        CorePansharpenType returnValue = null;
        final CorePansharpenType[] values = CorePansharpenType.values();
        // Linear scan over all six constants; the first match wins.
        for (CorePansharpenType ee : values) {
            if (value == ee.mValue) {
                returnValue = ee;
                break;
            }
        }
        if (returnValue != null) {
            return returnValue;
        }
        // An unmatched value, for example 5, is passed to ErrorReporter.throwUnsupported; null is
        // returned only if that call returns.
        ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CorePansharpenType.values()"));
        return null;
    }

    public int getValue() {
        return mValue;
    }

}
