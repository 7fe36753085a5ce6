package com.sytenix.geometry

import com.sytenix.internal.jni.CoreImmutablePart
import com.sytenix.internal.wrapping.WrappingFactory


/**
 * A part that defines a sequence of points connected in order, and defines both segments and end points.
 */
public class Part internal constructor(
    internal val coreImmutablePart: CoreImmutablePart
) : AbstractList<Segment>() {

    /**
     * This counts segments, not vertices, so iterating a Part yields segments. The core count is
     * narrowed to Int.
     */
    override val size: Int
        get() = coreImmutablePart.segmentCount.toInt()

    /**
     * This throws NullPointerException if the conversion yields null. Any range check on the index
     * is left to the core part.
     */
    override operator fun get(index: Int): Segment =
        Segment.Factory.convertToPublic(coreImmutablePart.getSegment(index.toLong()))!!


    override fun isEmpty(): Boolean = coreImmutablePart.isEmpty

    /**
     * Immutable access to the part's end point, or null if there is none.
     */
    public val endPoint: Point?
        get() {
            // Only a non-null point is cached. A part with no end point asks the core part again
            // on every read.
            var endPoint = _endPoint
            if (endPoint == null) {
                endPoint = Point.Factory.convertToPublic(coreImmutablePart.endPoint)
                _endPoint = endPoint
            }
            return endPoint
        }
    private var _endPoint: Point? = null

    /**
     * Returns the end point index of the given segment index.
     *
     * @param segmentIndex The index of the segment for which to get the end point index.
     *
     * @return The end point index, or -1 if the segment index is invalid.
     */
    public fun getEndPointIndexFromSegmentIndex(segmentIndex: Int): Int {
        // Only IndexOutOfBoundsException from the core part is turned into -1. Any other exception
        // still propagates.
        return try {
            coreImmutablePart.getEndPointIndexFromSegmentIndex(segmentIndex.toLong()).toInt()
        } catch (e: IndexOutOfBoundsException) {
            -1
        }
    }

    /**
     * True if the part has any curved segments.
     */
    public val hasCurves: Boolean
        get() = coreImmutablePart.hasCurves

    /**
     * Returns the point associated with the specific index.
     *
     * @param pointIndex The index of the point required.
     *
     * @return The point associated with the specific index.
     */
    public fun getPoint(pointIndex: Int): Point =
        Point.Factory.convertToPublic(coreImmutablePart.getPoint(pointIndex.toLong()))!!

    /**
     * The points on the part.
     */
    public val points: Iterable<Point> = object : AbstractList<Point>() {
        // Each element is fetched through getPoint on every access, so this view holds no points
        // of its own.
        override
        fun get(index: Int): Point = getPoint(index)

        override
        // The size is read again on every call, so it always matches the part's current
        // pointCount.
        val size: Int get() = pointCount
    }

    /**
     * The number of vertices in the part.
     */
    public val pointCount: Int
        get() = coreImmutablePart.pointCount.toInt()

    /**
     * The number of segments in the part.
     */
    public val segmentCount: Int
        get() = coreImmutablePart.segmentCount.toInt()

    /**
     * Returns the segment index of the segment ending in the specified end point index.
     *
     * @param pointIndex The index of the point for which to get the segment index.
     *
     * @return The segment index, or -1 if the point index is invalid.
     */
    public fun getSegmentIndexFromEndPointIndex(pointIndex: Int): Int {
        return try {
            coreImmutablePart.getSegmentIndexFromEndPointIndex(pointIndex.toLong()).toInt()
        } catch (e: IndexOutOfBoundsException) {
            -1
        }
    }

    /**
     * Returns the segment index of the segment starting in the specified start point index.
     *
     * @param pointIndex The index of the point for which to get the segment index.
     *
     * @return The segment index, or -1 if the point index is invalid.
     */
    public fun getSegmentIndexFromStartPointIndex(pointIndex: Int): Int {
        return try {
            coreImmutablePart.getSegmentIndexFromStartPointIndex(pointIndex.toLong()).toInt()
        } catch (e: IndexOutOfBoundsException) {
            -1
        }
    }

    /**
     * The spatial reference of the part.
     */
    public val spatialReference: SpatialReference?
        get() {
            // This uses the same lazy caching as endPoint. A null spatial reference is not
            // remembered and is looked up again each time.
            var spatialReference = _spatialReference
            if (spatialReference == null) {
                spatialReference = SpatialReference.Factory.convertToPublic(coreImmutablePart.spatialReference)
                _spatialReference = spatialReference
            }
            return spatialReference
        }
    private var _spatialReference: SpatialReference? = null

    /**
     * Immutable access to the part's start point, or null if there is none.
     */
    public val startPoint: Point?
        get() {
            var startPoint = _startPoint
            // Only a non-null start point is cached, so an empty part queries the core part on
            // every read.
            if (startPoint == null) {
                startPoint = Point.Factory.convertToPublic(coreImmutablePart.startPoint)
                _startPoint = startPoint
            }
            return startPoint
        }
    private var _startPoint: Point? = null

    /**
     * Returns the start point index of the given segment index.
     *
     * @param segmentIndex The index of the segment for which to get the start point index.
     *
     * @return The start point index, or -1 if the segment index is invalid.
     */
    public fun getStartPointIndexFromSegmentIndex(segmentIndex: Int): Int {
        // As with the other index lookups, an out-of-range segment index gives -1 instead of an
        // exception.
        return try {
            coreImmutablePart.getStartPointIndexFromSegmentIndex(segmentIndex.toLong()).toInt()
        } catch (e: IndexOutOfBoundsException) {
            -1
        }
    }

    /**
     * This wraps an existing core part through the internal primary constructor.
     */
    internal object Factory : WrappingFactory<CoreImmutablePart, Part>(::Part)
}
