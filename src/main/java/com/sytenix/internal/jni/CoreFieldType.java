package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Mirrors the native field type codes. Each constant carries the integer used by native code, so
 * these values must stay in step with it. UNKNOWN is -1, so ordinal() cannot stand in for
 * getValue().
 */
public enum CoreFieldType {

    /**
     * Field type is unknown.
     */
    UNKNOWN(-1),
    /**
     * Field is of type short.
     */
    INT16(0),
    /**
     * Field is of type int.
     */
    INT32(1),
    /**
     * Field is of type long.
     */
    INT64(2),
    /**
     * Field is a GUID.
     */
    GUID(3),
    /**
     * Field is of type float.
     */
    FLOAT32(4),
    /**
     * Field is of type double.
     */
    FLOAT64(5),
    /**
     * Field is a date.
     */
    DATE(6),
    /**
     * Field text String.
     */
    TEXT(7),
    /**
     * Field is an object ID.
     */
    OID(8),
    /**
     * Field is a GlobalID.
     */
    GLOBALID(9),
    /**
     * Field is a byte[].
     */
    BLOB(10),
    /**
     * Field is a geometry.
     */
    GEOMETRY(11),
    /**
     * Field is a raster.
     */
    RASTER(12),
    /**
     * Field is an XML.
     */
    XML(13),
    /**
     * Field is a date.
     */
    DATEONLY(14),
    /**
     * Field is a time.
     */
    TIMEONLY(15),
    /**
     * Field is a timestamp with an offset.
     */
    TIMESTAMPOFFSET(16);

    private final int mValue;
    CoreFieldType(int value) {
        mValue = value;
    }
    public int getValue() {
        return mValue;
    }

    /**
     * Linear search over values(). An unmatched integer is reported through
     * ErrorReporter.throwUnsupported, and null is returned only if that call returns normally.
     */
    public static CoreFieldType fromValue(int value) {
        CoreFieldType found = null;
        for (CoreFieldType type : CoreFieldType.values()) {
            if (value == type.getValue()) {
                found = type;
                break;
            }
        }
        if (found != null) {
            return found;
        }
        else {
            ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreFieldType.values()"));
            return null;
        }
    }
}
