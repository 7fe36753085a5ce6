package com.sytenix.geometry

import com.sytenix.internal.jni.CoreSpatialReferencePrecisionDescriptor
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Describes the properties of a spatial Reference relating to precision.
 */
public class SpatialReferencePrecisionDescriptor internal constructor(
    internal val coreSpatialReferencePrecisionDescriptor: CoreSpatialReferencePrecisionDescriptor
) {
    /**
     * The XY resolution of a spatial reference.
     */
    internal val xyResolution: Double
        get() = coreSpatialReferencePrecisionDescriptor.xyResolution

    /**
     * Sets the XY resolution of a spatial reference.
     */
    public fun setXyResolution(xyResolution: Double) {
        // Writes straight to the core descriptor. The getters are internal, so outside this module
        // the values can be set through this class but not read back.
        coreSpatialReferencePrecisionDescriptor.setXYResolution(xyResolution)
    }

    /**
     * The XY tolerance of a spatial reference.
     */
    internal val xyTolerance: Double
        get() = coreSpatialReferencePrecisionDescriptor.xyTolerance

    /**
     * Sets the XY tolerance of a spatial reference.
     */
    public fun setXyTolerance(xyTolerance: Double) {
        coreSpatialReferencePrecisionDescriptor.setXYTolerance(xyTolerance)
    }

    /**
     * The Z resolution of a spatial reference.
     */
    internal val zResolution: Double
        get() = coreSpatialReferencePrecisionDescriptor.zResolution

    /**
     * Sets the Z resolution of a spatial reference.
     */
    public fun setZResolution(zResolution: Double) {
        coreSpatialReferencePrecisionDescriptor.setZResolution(zResolution)
    }

    /**
     * The Z tolerance of a spatial reference.
     */
    internal val zTolerance: Double
        get() = coreSpatialReferencePrecisionDescriptor.zTolerance

    /**
     * Sets the Z tolerance of a spatial reference.
     */
    public fun setZTolerance(zTolerance: Double) {
        coreSpatialReferencePrecisionDescriptor.setZTolerance(zTolerance)
    }

    /**
     * Wraps core precision descriptors through the internal constructor.
     * SpatialReference.precisionDescriptor uses it when no descriptor is cached.
     */
    internal object Factory : WrappingFactory<CoreSpatialReferencePrecisionDescriptor, SpatialReferencePrecisionDescriptor>(::SpatialReferencePrecisionDescriptor)
}
