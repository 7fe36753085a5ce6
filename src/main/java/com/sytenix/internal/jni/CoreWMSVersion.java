/*
 * Converts integer codes into WMS specification versions, where fromValue scans the constants for
 * a matching code and reports any code it cannot match.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Represents various versions of the WMS specification.
 */
public enum CoreWMSVersion {
    /**
     * Each constant stores its code in mValue, so fromValue(111) returns V111.
     */
    V110(110),
    V111(111),
    V130(130);

    /**
     * @hidden
     */
    public static CoreWMSVersion fromValue(int enumId) {
        CoreWMSVersion match = null;
        CoreWMSVersion[] values = CoreWMSVersion.values();
        // Stops at the first constant whose code equals enumId.
        for (CoreWMSVersion nextVal : values) {
            if (enumId == nextVal.getValue()) {
                match = nextVal;
                break;
            }
        }
        if (match != null) {
            return match;
        } else {
            // An unknown code such as 200 is passed to ErrorReporter, and null is then returned.
            ErrorReporter.reportError(ErrorReporter.concatWithInt(enumId, "Value ", " not found in CoreWMSVersion.values()"));
            return null;
        }
    }

    /**
     * @hidden
     */
    private final int mValue;

    /**
     * @hidden
     */
    CoreWMSVersion(int value) {
        this.mValue = value;
    }

    /**
     * @hidden
     */
    public int getValue() {
        return this.mValue;
    }
}
