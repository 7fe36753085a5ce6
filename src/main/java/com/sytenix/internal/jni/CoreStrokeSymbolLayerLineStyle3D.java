/*
 * Converts the 3D line-style codes exchanged by CoreStrokeSymbolLayer's getLineStyle3D and
 * setLineStyle3D to constants and back.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreStrokeSymbolLayerLineStyle3D {
    TUBE(0),
    STRIP(1);

    private final int mValue;

    CoreStrokeSymbolLayerLineStyle3D(int val) {
        mValue = val;
    }

    /**
     * An unmatched code goes to ErrorReporter.throwUnsupported, and null follows only if that
     * returns.
     */
    static public CoreStrokeSymbolLayerLineStyle3D fromValue(int val) {
        CoreStrokeSymbolLayerLineStyle3D ret = null;
        // Only codes 0 and 1 match; any other value from native code, such as 2, reaches the error
        // path.
        for (CoreStrokeSymbolLayerLineStyle3D ele : values()) {
            if (ele.mValue == val) {
                ret = ele;
                break;
            }
        }
        if (ret != null) return ret;
        ErrorReporter.throwUnsupported(ErrorReporter.concat(val, "Value ", " not found in CoreStrokeSymbolLayerLineStyle3D.values()"));
        return null;
    }

    /**
     * setLineStyle3D calls this on its argument, so a null style throws NullPointerException.
     */
    public int getValue() {
        return mValue;
    }
}
