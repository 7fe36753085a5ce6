/*
 * Mirrors the core pixel type enumeration as sealed singleton objects, each keeping its core
 * constant in corePixelType so the value can be handed back to the core layer.
 * Factory.convertToPublic maps the other way, from a core constant to its singleton; any core
 * value without a branch is reported through ErrorReporter and yields null, so callers must handle
 * a null result.
 */
package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CorePixelType
import unnamed.ErrorReporter

/**
 * Defines what predefined pixel type to use for a service or service layer.
 */
public sealed class PixelType(internal val corePixelType: CorePixelType) {

    /**
     * Unknown is a real public value mapped one to one from CorePixelType.UNKNOWN, unlike the null
     * returned for unmatched values.
     */
    public object Unknown : PixelType(CorePixelType.UNKNOWN)

    public object UInt1 : PixelType(CorePixelType.UINT1)

    public object UInt2 : PixelType(CorePixelType.UINT2)

    public object UInt4 : PixelType(CorePixelType.UINT4)

    public object UInt8 : PixelType(CorePixelType.UINT8)

    public object Int8 : PixelType(CorePixelType.INT8)

    public object UInt16 : PixelType(CorePixelType.UINT16)

    public object Int16 : PixelType(CorePixelType.INT16)

    public object UInt32 : PixelType(CorePixelType.UINT32)

    public object Int32 : PixelType(CorePixelType.INT32)

    public object Float32 : PixelType(CorePixelType.FLOAT32)

    public object Float64 : PixelType(CorePixelType.FLOAT64)

    public object Factory {

        public fun convertToPublic(corePixelType: CorePixelType): PixelType? {
            // Each branch returns the same singleton object, so results can be compared by
            // identity.
            return when (corePixelType) {
                CorePixelType.UNKNOWN -> Unknown
                CorePixelType.UINT1 -> UInt1
                CorePixelType.UINT2 -> UInt2
                CorePixelType.UINT4 -> UInt4
                CorePixelType.UINT8 -> UInt8
                CorePixelType.INT8 -> Int8
                CorePixelType.UINT16 -> UInt16
                CorePixelType.INT16 -> Int16
                CorePixelType.UINT32 -> UInt32
                CorePixelType.INT32 -> Int32
                CorePixelType.FLOAT32 -> Float32
                CorePixelType.FLOAT64 -> Float64
                else -> {
                    ErrorReporter.report("Could not convert internal CorePixelType enum value to public type.")
                    null
                }
            }
        }
    }
}
