/*
 * Defines a closed set of singleton field types, each holding its matching CoreFieldType value in
 * an internal property so module code can hand it back to the core layer. Factory maps the other
 * way: given a CoreFieldType, it returns the singleton built with that same value. Together they
 * give a round trip between core and public values. Any core value outside the listed cases goes
 * to ErrorReporter.fail.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreFieldType
import unnamed.ErrorReporter

/**
 * Field type enumeration.
 */
public sealed class FieldType(
    internal val coreFieldType: CoreFieldType
) {
    /** Unknown field type. */
    public object Unknown : FieldType(CoreFieldType.UNKNOWN)

    /** 16-bit integer. */
    public object Int16 : FieldType(CoreFieldType.INT16)

    /** 32-bit integer. */
    public object Int32 : FieldType(CoreFieldType.INT32)

    /** 64-bit integer. */
    public object Int64 : FieldType(CoreFieldType.INT64)

    /** Globally unique identifier. */
    public object Guid : FieldType(CoreFieldType.GUID)

    /** 32-bit floating point number. */
    public object Float32 : FieldType(CoreFieldType.FLOAT32)

    /** 64-bit floating point number. */
    public object Float64 : FieldType(CoreFieldType.FLOAT64)

    /** Date. */
    public object Date : FieldType(CoreFieldType.DATE)

    /** String. */
    public object Text : FieldType(CoreFieldType.TEXT)

    /** Object Identifier. */
    public object Oid : FieldType(CoreFieldType.OID)

    /** Global identifier. */
    public object GlobalId : FieldType(CoreFieldType.GLOBALID)

    /** Binary large object. */
    public object Blob : FieldType(CoreFieldType.BLOB)

    /** Geometry. */
    public object Geometry : FieldType(CoreFieldType.GEOMETRY)

    /** Raster. */
    public object Raster : FieldType(CoreFieldType.RASTER)

    /** XML data. */
    public object Xml : FieldType(CoreFieldType.XML)

    /** DateOnly. */
    public object DateOnly : FieldType(CoreFieldType.DATEONLY)

    /** TimeOnly. */
    public object TimeOnly : FieldType(CoreFieldType.TIMEONLY)

    /** Timestamp with offset. */
    public object TimestampOffset : FieldType(CoreFieldType.TIMESTAMPOFFSET)

    /**
     * Factory is internal, so only module code converts core values, and outside callers only ever
     * see the singletons.
     */
    internal object Factory {
        /**
         * Each branch returns the object built with that same core value, so
         * convertToPublic(x).coreFieldType equals x for every listed case; for example,
         * CoreFieldType.INT32 yields Int32, whose coreFieldType is INT32. A new object needs a
         * matching branch here, or its value reaches else.
         */
        fun convertToPublic(coreFieldType: CoreFieldType): FieldType =
            when (coreFieldType) {
                CoreFieldType.UNKNOWN -> Unknown
                CoreFieldType.INT16 -> Int16
                CoreFieldType.INT32 -> Int32
                CoreFieldType.INT64 -> Int64
                CoreFieldType.GUID -> Guid
                CoreFieldType.FLOAT32 -> Float32
                CoreFieldType.FLOAT64 -> Float64
                CoreFieldType.DATE -> Date
                CoreFieldType.TEXT -> Text
                CoreFieldType.OID -> Oid
                CoreFieldType.GLOBALID -> GlobalId
                CoreFieldType.BLOB -> Blob
                CoreFieldType.GEOMETRY -> Geometry
                CoreFieldType.RASTER -> Raster
                CoreFieldType.XML -> Xml
                // DATEONLY, TIMEONLY and TIMESTAMPOFFSET map to their own objects, separate from
                // Date.
                CoreFieldType.DATEONLY -> DateOnly
                CoreFieldType.TIMEONLY -> TimeOnly
                CoreFieldType.TIMESTAMPOFFSET -> TimestampOffset
                else -> ErrorReporter.fail("Could not convert internal CoreFieldType enum value to public type.")
            }
    }
}
