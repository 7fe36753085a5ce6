/*
 * Converts native sublayer-source type codes to constants and back via getValue.
 * CoreSublayerSource.createFromHandle switches on the result to build the matching subclass;
 * UNKNOWN has no case there and reaches ErrorReporter.unexpectedValue.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreSublayerSourceType {
    UNKNOWN(-1),
    MAPSUBLAYERSOURCE(0),
    TABLEQUERYSUBLAYERSOURCE(1),
    TABLEJOINSUBLAYERSOURCE(2),
    TABLESUBLAYERSOURCE(3),
    RASTERSUBLAYERSOURCE(4);

    private final int mValue;

    CoreSublayerSourceType(int val) {
        mValue = val;
    }

    /**
     * An unmatched code goes to ErrorReporter.throwUnsupported, and null follows only if that
     * returns.
     */
    static public CoreSublayerSourceType fromValue(int val) {
        CoreSublayerSourceType ret = null;
        // Declaration order follows the codes, not the switch order: code 4 is the sixth constant,
        // RASTERSUBLAYERSOURCE.
        for (CoreSublayerSourceType ele : values()) {
            if (ele.mValue == val) {
                ret = ele;
                break;
            }
        }
        if (ret != null) return ret;
        ErrorReporter.throwUnsupported(ErrorReporter.concat(val, "Value ", " not found in CoreSublayerSourceType.values()"));
        return null;
    }

    public int getValue() {
        return mValue;
    }
}
