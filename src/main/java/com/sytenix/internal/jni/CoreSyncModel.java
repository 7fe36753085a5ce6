/*
 * Maps the integer codes 0, 1 and 2 used on the native side to the NONE, GEODATABASE and LAYER
 * sync models, and back.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreSyncModel {
    NONE(0),
    GEODATABASE(1),
    LAYER(2);

    private final int mValue;
    CoreSyncModel(int value) {
        mValue = value;
    }
    /**
     * Scans the constants in order, so fromValue(2) returns LAYER; an unmatched code such as 7 is
     * passed to ErrorReporter and foundEnum stays null.
     */
    public static CoreSyncModel fromValue(int value) {
        CoreSyncModel foundEnum = null;
        for(CoreSyncModel e : CoreSyncModel.values())
        {
            if(value == e.mValue)
            {
                foundEnum = e;
                break;
            }
        }

        if (foundEnum == null) {
            ErrorReporter.reportError(ErrorReporter.concat(value, "Value ", " not found in CoreSyncModel.values()"));
        }

        return foundEnum;
    }

    public int getValue() {
        return mValue;
    }
}
