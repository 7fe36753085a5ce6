package com.sytenix.geometry

import com.sytenix.internal.jni.CoreCubicBezierSegment
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A segment defining a cubic bezier curve.
 */
public class CubicBezierSegment : Segment {

    /**
     * Creates an [CubicBezierSegment] with a [startPoint], [controlPoint1], [controlPoint2] and [endPoint],
     * optionally setting a [SpatialReference]. Do not pass null for either of the points.
     *
     * @param startPoint the start point [Point] of this cubic bezier
     * @param controlPoint1 the first control point [Point] of this cubic bezier
     * @param controlPoint2 the second control point [Point] of this cubic bezier
     * @param endPoint the end point [Point] of this cubic bezier
     * @param spatialReference optional [SpatialReference] of this cubic bezier
     */
    public constructor(
        startPoint: Point,
        controlPoint1: Point,
        controlPoint2: Point,
        endPoint: Point,
        spatialReference: SpatialReference? = null
    ) : this(
        CoreCubicBezierSegment(
            startPoint.corePoint,
            controlPoint1.corePoint,
            controlPoint2.corePoint,
            endPoint.corePoint,
            spatialReference?.coreSpatialReference
        )
    ) {
        // The backing fields are seeded with the caller's objects. The getters then return these
        // same instances instead of converting them back from the core segment.
        _startPoint = startPoint
        _controlPoint1 = controlPoint1
        _controlPoint2 = controlPoint2
        _endPoint = endPoint
        _spatialReference = spatialReference
    }

    /**
     * This stays uninitialized when the segment wraps an existing core object. The getter fills it
     * on first read.
     */
    private lateinit var _controlPoint1: Point

    /**
     * The first control point of this cubic bezier.
     */
    public val controlPoint1: Point
        get() {
            // The point is converted from the core segment only once and then cached, so repeated
            // reads return the same Point. The !! throws NullPointerException if conversion yields
            // null.
            if (!this::_controlPoint1.isInitialized) {
                _controlPoint1 = Point.Factory.convertToPublic(coreCubicBezierSegment.controlPoint1)!!
            }
            return _controlPoint1
        }

    private lateinit var _controlPoint2: Point

    /**
     * The second control point of this cubic bezier.
     */
    public val controlPoint2: Point
        get() {
            if (!this::_controlPoint2.isInitialized) {
                _controlPoint2 = Point.Factory.convertToPublic(coreCubicBezierSegment.controlPoint2)!!
            }
            return _controlPoint2
        }

    /**
     * This object's wrapped CoreCubicBezierSegment.
     */
    internal val coreCubicBezierSegment: CoreCubicBezierSegment

    /**
     * Creates an instance of [CubicBezierSegment] by wrapping [coreCubicBezierSegment].
     */
    internal constructor(coreCubicBezierSegment: CoreCubicBezierSegment) : super(coreCubicBezierSegment) {
        // The public constructor delegates here first, so this field is set before its body caches
        // the caller's points.
        this.coreCubicBezierSegment = coreCubicBezierSegment
    }

    /**
     * An object to handle conversion between internal and public counterpart.
     */
    internal object Factory: WrappingFactory<CoreCubicBezierSegment, CubicBezierSegment>(::CubicBezierSegment)
}
