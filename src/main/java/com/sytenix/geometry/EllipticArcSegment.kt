package com.sytenix.geometry

import com.sytenix.internal.jni.CoreEllipticArcSegment
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A segment defining an elliptic arc curve. Create this segment using [EllipticArcSegment.createCircularEllipticArc]
 */
public class EllipticArcSegment : Segment {

    /**
     * Creates an [EllipticArcSegment] with a [startPoint], [endPoint], [rotationAngle], [isMinor],
     * [isCounterClockwise], [semiMajorAxis] and [minorMajorRatio], optionally setting a [SpatialReference].
     * Null points are not allowed.
     *
     * @param startPoint the start point [Point] of this elliptic arc
     * @param endPoint the end point [Point] of this elliptic arc
     * @param rotationAngle the rotation angle of this elliptic arc
     * @param isMinor whether or not this is the minor elliptic arc
     * @param isCounterClockwise whether or not this elliptic arc runs counter-clockwise
     * @param semiMajorAxis the length of the semimajor axis
     * @param minorMajorRatio the ratio of minor axis to major axis
     * @param spatialReference optional [SpatialReference] of this elliptic arc
     */
    public constructor(
        startPoint: Point,
        endPoint: Point,
        rotationAngle: Double,
        isMinor: Boolean,
        isCounterClockwise: Boolean,
        semiMajorAxis: Double,
        minorMajorRatio: Double,
        spatialReference: SpatialReference? = null
    ) : this(
        CoreEllipticArcSegment(
            startPoint.corePoint,
            endPoint.corePoint,
            rotationAngle,
            isMinor,
            isCounterClockwise,
            semiMajorAxis,
            minorMajorRatio,
            spatialReference?.coreSpatialReference
        )
    ) {
        // The caller's points and spatial reference are cached so the getters return these
        // instances. The center point is derived by the core segment and is converted on first
        // read.
        _startPoint = startPoint
        _endPoint = endPoint
        _spatialReference = spatialReference
    }

    /**
     * Creates an [EllipticArcSegment] with a [centerPoint], [rotationAngle], [semiMajorAxis], [minorMajorRatio],
     * [startAngle] and [centralAngle], optionally setting a [SpatialReference]. Null [centerPoint] is not allowed.
     *
     * @param centerPoint the center [Point] of this elliptic arc
     * @param rotationAngle the rotation angle of this elliptic arc
     * @param semiMajorAxis the length of the semimajor axis
     * @param minorMajorRatio the ratio of minor axis to major axis
     * @param startAngle the start angle of this elliptic arc
     * @param centralAngle the included angle of this elliptic arc
     * @param spatialReference optional [SpatialReference] of this elliptic arc
     */
    public constructor(
        centerPoint: Point,
        rotationAngle: Double,
        semiMajorAxis: Double,
        minorMajorRatio: Double,
        startAngle: Double,
        centralAngle: Double,
        spatialReference: SpatialReference? = null
    ) : this(
        CoreEllipticArcSegment(
            centerPoint.corePoint,
            rotationAngle,
            semiMajorAxis,
            minorMajorRatio,
            startAngle,
            centralAngle,
            spatialReference?.coreSpatialReference
        )
    ) {
        // Only the center and spatial reference are cached here. The start and end points are
        // derived by the core segment and are converted when first read.
        _centerPoint = centerPoint
        _spatialReference = spatialReference
    }

    /**
     * This stays uninitialized for segments built from start and end points or wrapped from a core
     * object. In those cases the getter fills it from the core segment.
     */
    private lateinit var _centerPoint: Point

    /**
     * The center point of this elliptic arc.
     */
    public val centerPoint: Point
        get() {
            // The point is converted once and then cached, and the !! throws NullPointerException
            // if conversion yields null. The angle, axis and ratio properties are never cached and
            // read the core segment on every access.
            if (!this::_centerPoint.isInitialized) {
                _centerPoint = Point.Factory.convertToPublic(coreEllipticArcSegment.centerPoint)!!
            }
            return _centerPoint
        }

    /**
     * The central angle of this elliptic arc.
     */
    public val centralAngle: Double
        get() = coreEllipticArcSegment.centralAngle

    /**
     * The end angle of this elliptic arc.
     */
    public val endAngle: Double
        get() = coreEllipticArcSegment.endAngle

    /**
     * The minor major ratio of this elliptic arc.
     */
    public val minorMajorRatio: Double
        get() = coreEllipticArcSegment.minorMajorRatio

    /**
     * The rotation angle of this elliptic arc.
     */
    public val rotationAngle: Double
        get() = coreEllipticArcSegment.rotationAngle

    /**
     * The semi major axis of this elliptic arc.
     */
    public val semiMajorAxis: Double
        get() = coreEllipticArcSegment.semiMajorAxis

    /**
     * The semi minor axis of this elliptic arc.
     */
    public val semiMinorAxis: Double
        get() = coreEllipticArcSegment.semiMinorAxis

    /**
     * The start angle of this elliptic arc.
     */
    public val startAngle: Double
        get() = coreEllipticArcSegment.startAngle

    /**
     * Whether this elliptic arc represents a circular arc.
     */
    public val isCircular: Boolean
        get() = coreEllipticArcSegment.isCircular

    /**
     * Whether or not this elliptic arc runs counter-clockwise.
     */
    public val isCounterClockwise: Boolean
        get() = coreEllipticArcSegment.isCounterClockwise


    /**
     * This object's wrapped CoreEllipticArcSegment.
     */
    internal val coreEllipticArcSegment: CoreEllipticArcSegment

    /**
     * Creates an instance of [EllipticArcSegment] by wrapping [coreEllipticArcSegment].
     */
    internal constructor(coreEllipticArcSegment: CoreEllipticArcSegment) : super(coreEllipticArcSegment) {
        // Both public constructors delegate here first, so this field is set before their bodies
        // cache the caller's objects.
        this.coreEllipticArcSegment = coreEllipticArcSegment
    }

    /**
     * Factory methods for circular arcs. Each returns a fresh wrapper around the core result.
     */
    public companion object {
        /**
         * Creates an [EllipticArcSegment] defining an elliptic arc curve from straight line start to end point
         * defined by [startPoint] and [endPoint], through [interiorPoint], optionally setting a [SpatialReference].
         * Do not pass null for any of the points.
         *
         * @param startPoint the start [Point] of this elliptic arc
         * @param endPoint the end [Point] of this elliptic arc
         * @param interiorPoint the interior [Point] of this elliptic arc
         * @param spatialReference optional [SpatialReference] of this elliptic arc
         */
        public fun createCircularEllipticArc(
            startPoint: Point,
            endPoint: Point,
            interiorPoint: Point,
            spatialReference: SpatialReference? = null
        ): EllipticArcSegment {
            // The result wraps a new core segment, so the points passed in are not cached. The
            // getters convert each point from the core segment on first read. The !! throws if the
            // core call returns null.
            return EllipticArcSegment.Factory.convertToPublic(
                CoreEllipticArcSegment.createCircularEllipticArcWithStartEndAndInterior(
                    startPoint.corePoint,
                    endPoint.corePoint,
                    interiorPoint.corePoint,
                    spatialReference?.coreSpatialReference
                )
            )!!
        }

        /**
         * Creates an [EllipticArcSegment] representing a circular arc curve from
         * the given [centerPoint], [radius], [startAngle] and [centralAngle], optionally setting a [SpatialReference].
         * Do not pass null centerPoint.
         *
         * @param centerPoint the center [Point] of this elliptic arc
         * @param radius the radius of the arc to create
         * @param startAngle the start angle of this elliptic arc
         * @param centralAngle the included angle of this elliptic arc
         * @param spatialReference optional [SpatialReference] of this elliptic arc
         */
        public fun createCircularEllipticArc(
            centerPoint: Point,
            radius: Double,
            startAngle: Double,
            centralAngle: Double,
            spatialReference: SpatialReference? = null
        ): EllipticArcSegment {
            // As with the three-point overload, the result's getters do not reuse the passed
            // centerPoint. The !! throws if the core call returns null.
            return EllipticArcSegment.Factory.convertToPublic(
                CoreEllipticArcSegment.createCircularEllipticArcWithCenterRadiusAndAngles(
                    centerPoint.corePoint,
                    radius,
                    startAngle,
                    centralAngle,
                    spatialReference?.coreSpatialReference
                )
            )!!
        }
    }

    /**
     * An object to handle conversion between internal and public counterpart.
     */
    internal object Factory: WrappingFactory<CoreEllipticArcSegment, EllipticArcSegment>(::EllipticArcSegment)
}
