package com.sytenix.internal.jni;

import unnamed.CompatDelegate;
import unnamed.SpecialEffectsUtils;

/**
 * Numbers are the cap-style codes sent to native by setCapStyle and read back by getCapStyle, so
 * renumbering breaks round-trips.
 */
public enum CoreStrokeSymbolLayerCapStyle {
    BUTT(0),
    ROUND(1),
    SQUARE(2);

    private final int mValue;

    CoreStrokeSymbolLayerCapStyle(int val) {
        mValue = val;
    }

    /**
     * An unmatched code goes to CompatDelegate.throwUnsupported, and null follows only if that
     * returns.
     */
    static public CoreStrokeSymbolLayerCapStyle fromValue(int val) {
        CoreStrokeSymbolLayerCapStyle ret = null;
        for (CoreStrokeSymbolLayerCapStyle ele : values()) {
            if (ele.mValue == val) {
                ret = ele;
                break;
            }
        }
        if (ret != null) return ret;
        CompatDelegate.throwUnsupported(SpecialEffectsUtils.concat(val, "Value ", " not found in CoreStrokeSymbolLayerCapStyle.values()"));
        return null;
    }

    public int getValue() {
        return mValue;
    }
}
