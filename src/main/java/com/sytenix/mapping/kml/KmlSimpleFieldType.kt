/*
 * Gives the core KML simple field type values a public form as a closed set of singleton objects,
 * each holding its matching core value so it can be passed back down. Factory.convertToPublic maps
 * a core value to its singleton and returns null, after reporting, for any value outside the
 * twelve listed.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLSimpleFieldType
import unnamed.ErrorReporter

/**
 * The private constructor together with sealed means only the objects declared inside this class
 * can be cases, so a when over KmlSimpleFieldType can be exhaustive and each case has exactly one
 * instance.
 */
public sealed class KmlSimpleFieldType private constructor(
    internal val coreKmlSimpleFieldType: CoreKMLSimpleFieldType
) {
    public object Boolean : KmlSimpleFieldType(CoreKMLSimpleFieldType.BOOLEAN)

    public object Uint16 : KmlSimpleFieldType(CoreKMLSimpleFieldType.UINT16)

    public object Int16 : KmlSimpleFieldType(CoreKMLSimpleFieldType.INT16)

    public object Uint32 : KmlSimpleFieldType(CoreKMLSimpleFieldType.UINT32)

    public object Int32 : KmlSimpleFieldType(CoreKMLSimpleFieldType.INT32)

    public object Uint64 : KmlSimpleFieldType(CoreKMLSimpleFieldType.UINT64)

    public object Int64 : KmlSimpleFieldType(CoreKMLSimpleFieldType.INT64)

    public object Float32 : KmlSimpleFieldType(CoreKMLSimpleFieldType.FLOAT32)

    public object Float64 : KmlSimpleFieldType(CoreKMLSimpleFieldType.FLOAT64)

    public object DateOnly : KmlSimpleFieldType(CoreKMLSimpleFieldType.DATEONLY)

    public object Date : KmlSimpleFieldType(CoreKMLSimpleFieldType.DATE)

    public object String : KmlSimpleFieldType(CoreKMLSimpleFieldType.STRING)

    internal object Factory {
        /**
         * Matches each core constant one to one, for example CoreKMLSimpleFieldType.DATEONLY
         * yields DateOnly, so callers must handle the nullable result.
         */
        fun convertToPublic(coreKmlSimpleFieldType: CoreKMLSimpleFieldType): KmlSimpleFieldType? =
            when (coreKmlSimpleFieldType) {
                CoreKMLSimpleFieldType.BOOLEAN -> Boolean
                CoreKMLSimpleFieldType.UINT16 -> Uint16
                CoreKMLSimpleFieldType.INT16 -> Int16
                CoreKMLSimpleFieldType.UINT32 -> Uint32
                CoreKMLSimpleFieldType.INT32 -> Int32
                CoreKMLSimpleFieldType.UINT64 -> Uint64
                CoreKMLSimpleFieldType.INT64 -> Int64
                CoreKMLSimpleFieldType.FLOAT32 -> Float32
                CoreKMLSimpleFieldType.FLOAT64 -> Float64
                CoreKMLSimpleFieldType.DATEONLY -> DateOnly
                CoreKMLSimpleFieldType.DATE -> Date
                CoreKMLSimpleFieldType.STRING -> String
                else -> {
                    // The report runs only for its side effect; let discards its result, so this
                    // branch always evaluates to null.
                    ErrorReporter.report("Could not convert internal CoreKMLSimpleFieldType enum value to public type.").let { null }
                }
            }
    }

}
