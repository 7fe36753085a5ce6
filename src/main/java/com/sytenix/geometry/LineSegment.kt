package com.sytenix.geometry

import com.sytenix.internal.jni.CoreLineSegment
import com.sytenix.internal.wrapping.WrappingFactory
import kotlin.math.abs

/**
 * A line segment is a path between two end points.
 * It can be described in various ways, such as end point coordinates, a midpoint and a length,
 * or a center point and radius (in the case of an arc segment).
 * Start and end point coordinates must be different in order for a line segment
 * to be constructed successfully.
 * In other words, the internal length must be greater than zero.
 */
public class LineSegment internal constructor(internal val coreLineSegment: CoreLineSegment) :
    Segment(coreLineSegment) {
    /**
     * Create a LineSegment by standard X-Y coordinates.
     * After the line segment object is constructed successfully in this manner,
     * you can call the [Z][Segment.zStart] and [M][Segment.mStart] methods of the base [Segment] class
     * at the start and end points to assign or retrieve measurement-independent Z- and M- values.
     *
     * @param xStart The X-coordinate of the start point
     * @param yStart The Y-coordinate of the start point
     * @param xEnd The X-coordinate of the end point
     * @param yEnd The Y-coordinate of the end point
     * @param spatialReference An optional spatial reference for the line segment.
     * Null will imply an unknown spatial reference.
     */
    public constructor(
        xStart: Double,
        yStart: Double,
        xEnd: Double,
        yEnd: Double,
        spatialReference: SpatialReference? = null
    ) :
            this(
                CoreLineSegment(
                    xStart,
                    yStart,
                    xEnd,
                    yEnd,
                    spatialReference?.coreSpatialReference
                )
            ) {
        // Keeps the caller's spatial reference in the base Segment field next to the core segment.
        // Null is stored as given and stands for an unknown spatial reference.
        this._spatialReference = spatialReference
    }

    /**
     * Create a Line by standard XYZ coordinates.
     * After the line object is constructed successfully in this manner,
     * you can call the [M][Segment.mStart] method of the base [Segment] class
     * at the start and end points to assign or retrieve measurement-independent M-values
     *
     * @param xStart The X-coordinate of the start point
     * @param yStart The Y-coordinate of the start point
     * @param zStart The Z-coordinate of the start point
     * @param xEnd The X-coordinate of the end point
     * @param yEnd The Y-coordinate of the end point
     * @param zEnd The Z-coordinate of the end point
     * @param spatialReference An optional spatial reference for the line segment.
     * Null will imply an unknown spatial reference.
     */
    public constructor(
        xStart: Double,
        yStart: Double,
        zStart: Double,
        xEnd: Double,
        yEnd: Double,
        zEnd: Double,
        spatialReference: SpatialReference? = null
    ) :
            this(
                CoreLineSegment(
                    xStart,
                    yStart,
                    zStart,
                    xEnd,
                    yEnd,
                    zEnd,
                    spatialReference?.coreSpatialReference
                )
            ) {
        // Same as the XY constructor: only the spatial reference is kept on the wrapper, and the Z
        // values are held by the core segment alone.
        this._spatialReference = spatialReference
    }

    /**
     * Create a LineSegment described by a start point and an end point.
     *
     * @param startPoint The start point for the line segment, which can be different than the
     * end point.
     * @param endPoint The end point for the line segment, which can be different than the
     * start point.
     * @param spatialReference An optional spatial reference for the line segment.
     * Null will imply an unknown spatial reference.
     */
    public constructor(
        startPoint: Point,
        endPoint: Point,
        spatialReference: SpatialReference? = null
    ) :
            this(
                CoreLineSegment(
                    startPoint.corePoint,
                    endPoint.corePoint,
                    spatialReference?.coreSpatialReference
                )
            ) {
        // The caller's start and end point objects are kept in the base fields along with the
        // spatial reference. This is the only constructor here that stores the point objects, not
        // just core values.
        this._startPoint = startPoint
        this._endPoint = endPoint
        this._spatialReference = spatialReference
    }

    public companion object {

        /**
         * Creates a new segment from the given start point, angle, and length. The new line segment
         * extends from the start point in the direction (angle) and distance (length) specified. The
         * Angle is the direction the line segment is followed to the end point, and it is measured
         * in radians. The angle increases counterclockwise from the E-W line going to the left. The
         * segment has no spatial reference.
         *
         * @param startPoint the starting [Point] of the segment
         * @param angleRadians   the direction (in radians) of the segment; must be finite
         * @param length   the length of the segment; must be finite.
         * @return the [LineSegment] described by the given information
         * @throws IllegalArgumentException if the startPoint is empty, or if the input values are not
         * finite
         */
        public fun createLineAtAngleFromStartPoint(
            startPoint: Point,
            angleRadians: Double,
            length: Double
        ): LineSegment? {
            // These checks run before the native call, so bad input fails here with
            // IllegalArgumentException and never reaches the core.
            require(!startPoint.isEmpty) { "startPoint must not be empty." }
            // abs(x) <= Double.MAX_VALUE rejects both infinities and NaN, because any comparison
            // with NaN is false. For example, 1.0e308 passes, while Double.POSITIVE_INFINITY and
            // Double.NaN fail. A zero or negative length is not rejected here.
            require(abs(angleRadians) <= Double.MAX_VALUE) { "angleRadians must be finite." }
            require(abs(length) <= Double.MAX_VALUE) { "length must be finite." }
            // Only the core point, angle and length are passed, with no spatial reference
            // argument, and no point objects are stored on the result.
            return LineSegment.Factory.convertToPublic(
                CoreLineSegment.createLineAtAngleFromStartPoint(
                    startPoint.corePoint,
                    angleRadians,
                    length
                )
            ) as LineSegment
        }
    }

    /**
     * The LineSegment [Factory] object. This object is non-public because is for internal
     * use only.
     */
    internal object Factory : WrappingFactory<CoreLineSegment, LineSegment>(
        ::LineSegment
    )
}
