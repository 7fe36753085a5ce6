package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Types of items.
 */
public enum CoreItemType {

    /**
     * These numbers must match the codes passed to fromValue.
     */
    UNKNOWN(-1),

    /**
     * Represents a PortalItem.
     */
    PORTALITEM(0),

    /**
     * Represents a LocalItem.
     */
    LOCALITEM(1);

    private final int mValue;

    CoreItemType(int v) {
        mValue = v;
    }
    /**
     * Linear search over values(). An unmatched value goes to ErrorReporter.fail, and null is
     * returned if that call returns.
     */
    public static CoreItemType fromValue(int v) {
        CoreItemType[] values = CoreItemType.values();
        CoreItemType item = null;
        for (CoreItemType value : values) {
            if (v == value.getValue()) {
                item = value;
                break;
            }
        }
        if (item != null) {
            return item;
        }
        else {
            ErrorReporter.fail(ErrorReporter.concat(v, "Value ", " not found in CoreItemType.values()"));
            return null;
        }
    }
    public int getValue() {
        return mValue;
    }
}
