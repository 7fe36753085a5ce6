/*
 * Converts the cap-style codes exchanged by CoreStrokeSymbolLayer's getCapStyle and setCapStyle to
 * constants and back.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreStrokeSymbolLayerCapStyle {
    BUTT(0),
    ROUND(1),
    SQUARE(2);

    private final int mValue;

    CoreStrokeSymbolLayerCapStyle(int val) {
        mValue = val;
    }

    /**
     * An unmatched code goes to ErrorReporter.throwUnsupported, and null follows only if that
     * returns.
     */
    static public CoreStrokeSymbolLayerCapStyle fromValue(int val) {
        CoreStrokeSymbolLayerCapStyle ret = null;
        // Code 1 stops at ROUND; code 3 matches nothing and reaches the error path.
        for (CoreStrokeSymbolLayerCapStyle ele : values()) {
            if (ele.mValue == val) {
                ret = ele;
                break;
            }
        }
        if (ret != null) return ret;
        ErrorReporter.throwUnsupported(ErrorReporter.concat(val, "Value ", " not found in CoreStrokeSymbolLayerCapStyle.values()"));
        return null;
    }

    /**
     * setCapStyle calls this on its argument, so a null cap style throws NullPointerException.
     */
    public int getValue() {
        return mValue;
    }
}
