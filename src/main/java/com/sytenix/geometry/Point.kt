package com.sytenix.geometry

import com.sytenix.internal.jni.CorePoint
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A zero-dimensional geometry that contains a coordinate.
 */
public class Point(
    internal val corePoint: CorePoint
) : Geometry(corePoint) {

    /**
     * Constructs a point from an x, y and z coordinate and an optional spatial reference.
     *
     * @param x The x coordinate of the point
     * @param y The y coordinate of the point
     * @param z The z coordinate of the point
     * @param spatialReference The spatial reference of the point.
     */
    public constructor(
        x: Double,
        y: Double,
        z: Double,
        spatialReference: SpatialReference? = null
    ) : this(CorePoint(x, y, z, spatialReference?.coreSpatialReference)) {
        // This keeps the caller's own SpatialReference instance for later reads of the spatial
        // reference.
        _spatialReference = spatialReference
    }

    /**
     * Constructs a point from an x and y coordinate and an optional spatial reference.
     *
     * @param x The x coordinate of the point
     * @param y The y coordinate of the point
     * @param spatialReference The spatial reference of the point.
     */
    public constructor(
        x: Double,
        y: Double,
        spatialReference: SpatialReference? = null
    ) : this(CorePoint(x, y, spatialReference?.coreSpatialReference)) {
        // This keeps the caller's SpatialReference instance, as the x, y, z constructor does.
        _spatialReference = spatialReference
    }

    /**
     * Constructs a point from a coordinate and an optional spatial reference.
     *
     * @param x The x coordinate of the point
     * @param y The y coordinate of the point
     * @param z The z coordinate of the point
     * @param m The m coordinate of the point
     * @param spatialReference The spatial reference of the point.
     */
    public constructor(
        x: Double,
        y: Double,
        z: Double? = null,
        m: Double? = null,
        spatialReference: SpatialReference? = null
    ) : this(createCorePoint(x, y, z, m, spatialReference))

    // used for latitude/longitude pairs
    private constructor(x: Double, y: Double) : this(
        createCorePoint(
        x = y,
        y = x,
        spatialReference = SpatialReference.wgs84()
    ))

    /**
     * The m-coordinate of the point, or null if there is none.
     */
    public val m: Double?
        get() = if (hasM) corePoint.m else null

    /**
     * The x-coordinate of the point.
     */
    public val x: Double
        get() = corePoint.x

    /**
     * The y-coordinate of the point.
     */
    public val y: Double
        get() = corePoint.y

    /**
     * The z-coordinate of the point, or null if there is none.
     */
    public val z: Double?
        get() = if (hasZ) corePoint.z else null

    internal companion object {
        internal fun createCorePoint(
            x: Double,
            y: Double,
            z: Double? = null,
            m: Double? = null,
            spatialReference: SpatialReference? = null
        ): CorePoint {
            // The branch order matters because the z-and-m case must be tested before either value
            // alone. For example, z=1.0 and m=2.0 give a ZM point, z=null and m=2.0 give an M-only
            // point, and both null give a 2D point.
            return when {
                z != null && m != null -> CorePoint.createWithZMSpatialReference(
                    x,
                    y,
                    z,
                    m,
                    spatialReference?.coreSpatialReference
                )

                // This is m without z. For example, (1.0, 2.0, null, 5.0) builds a point with m
                // 5.0 and no z.
                m != null -> CorePoint.createWithMSpatialReference(
                    x,
                    y,
                    m,
                    spatialReference?.coreSpatialReference
                )

                // This is z without m, using the same core constructor as the public x, y, z
                // constructor.
                z != null -> CorePoint(
                    x,
                    y,
                    z,
                    spatialReference?.coreSpatialReference
                )

                else -> CorePoint(
                    x,
                    y,
                    spatialReference?.coreSpatialReference
                )
            }
        }
    }

    /**
     * This wraps a point that already exists in the core, so no spatial reference is assigned on
     * this side.
     */
    internal object Factory : WrappingFactory<CorePoint, Point>(::Point)

}
