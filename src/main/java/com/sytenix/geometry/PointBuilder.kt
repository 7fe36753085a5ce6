package com.sytenix.geometry

import com.sytenix.internal.jni.CorePoint
import com.sytenix.internal.jni.CorePointBuilder
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A PointBuilder is an editing tool for building/modifying a Point
 * using a user defined set of Geometry editing methods. Attached m,
 * x, y, z values may be accessed and set via the getters and the setters.
 */
public class PointBuilder(
    internal val corePointBuilder: CorePointBuilder
) : GeometryBuilder<Point>(corePointBuilder) {
    /**
     * Construct a PointBuilder from a point and apply the given block to it.
     */
    public constructor(
        point: Point?,
        block: PointBuilder.() -> Unit = {}
    ) : this(CorePointBuilder(point?.corePoint)) {
        // The block runs only after the core builder has been created from the point, so setters
        // called inside it act on that builder.
        apply(block)
    }

    /**
     * Construct a PointBuilder with a spatial reference and apply the given block to it.
     * Set the PointBuilder values by using the setters.
     */
    public constructor(
        spatialReference: SpatialReference? = null,
        block: PointBuilder.() -> Unit = {}
    ) : this(CorePointBuilder(spatialReference?.coreSpatialReference)) {
        // The block runs after the core builder exists with the given spatial reference, so values
        // set in it are kept.
        apply(block)
    }

    /**
     * PointBuilder M value.
     */
    public fun getM(): Double = corePointBuilder.m

    public fun setM(value: Double) {
        // The value is written straight to the core builder, and no copy is held in this class.
        corePointBuilder.m = value
    }

    /**
     * PointBuilder X value.
     */
    public fun getX(): Double = corePointBuilder.x

    public fun setX(value: Double) {
        corePointBuilder.x = value
    }

    /**
     * PointBuilder Y value.
     */
    public fun getY(): Double = corePointBuilder.y

    public fun setY(value: Double) {
        corePointBuilder.y = value
    }

    /**
     * PointBuilder Z value.
     */
    public fun getZ(): Double = corePointBuilder.z

    public fun setZ(value: Double) {
        corePointBuilder.z = value
    }

    /**
     * Normalize with respect to the Envelope value.
     */
    @JvmSynthetic
    internal fun normalize(value: Envelope) {
        // JvmSynthetic hides this from Java callers. The envelope's core object is what the core
        // builder normalizes against.
        corePointBuilder.normalizeToEnvelope(value.coreEnvelope)
    }

    /**
     * Shifts all coordinates of the source geometry by adding the specified offset values to the x- and y-coordinates.
     *
     * @param offsetX A double value representing the value to offset the geometry by in the x direction.
     *
     * @param offsetY A double value representing the value to offset the geometry by in the y direction.
     */
    public fun offsetBy(offsetX: Double, offsetY: Double) {
        corePointBuilder.offsetBy(offsetX, offsetY)
    }

    /**
     * Sets the value of the Point.
     */
    override fun replaceGeometry(geometry: Point?) {
        // A null geometry is passed to the core builder as null.
        corePointBuilder.replaceGeometry(geometry?.corePoint)
    }

    /**
     * Sets the x and y of the Point.
     */
    public fun setXy(x: Double, y: Double) {
        // This sets both coordinates in one core call instead of calling setX and then setY.
        corePointBuilder.setXY(x, y)
    }

    override fun toGeometry(): Point {
        // The cast throws ClassCastException if the core builder returns something other than a
        // CorePoint, and !! throws if the conversion yields null.
        return Point.Factory.convertToPublic(corePointBuilder.toGeometry() as CorePoint)!!
    }

    @JvmSynthetic
    internal fun normalize() {
        corePointBuilder.normalize()
    }

    /**
     * Normalize with respect to a given Point.
     */
    @JvmSynthetic
    internal fun normalize(value: Point) {
        // This overload normalizes relative to the given point, unlike the envelope and
        // no-argument overloads.
        corePointBuilder.normalizeToPointClosestTo(value.corePoint)
    }

    /**
     * This wraps an existing core builder, so no block is applied.
     */
    internal object Factory : WrappingFactory<CorePointBuilder, PointBuilder>(::PointBuilder)

}
