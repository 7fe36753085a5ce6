package com.sytenix.geometry

import com.sytenix.internal.jni.CoreSegment

/**
 * A segment is a part of a path or ring.
 */
public sealed class Segment(
    internal val coreSegment: CoreSegment,
) {

    /**
     * A factory to convert a [CoreSegment] to a [Segment].
     */
    public object Factory : SegmentFactory()

    /**
     * Filled on the first read of startPoint. Because it is internal, code in this module may set
     * it first, and the getter then returns that value.
     */
    internal lateinit var _startPoint: Point
    /**
     * The start point for this segment.
     */
    public val startPoint: Point
        get() {
            if (::_startPoint.isInitialized) {
                return _startPoint
            }
            _startPoint = Point.Factory.convertToPublic(coreSegment.startPoint)!!
            return _startPoint
        }

    internal lateinit var _endPoint: Point
    /**
     * The end point of this segment.
     */
    public val endPoint: Point
        get() {
            if (::_endPoint.isInitialized) {
                return _endPoint
            }
            // Converted once and cached, so repeated reads return the same Point.
            _endPoint = Point.Factory.convertToPublic(coreSegment.endPoint)!!
            return _endPoint
        }

    /**
     * A null cache cannot be told apart from "not yet read", so a null spatial reference is
     * fetched from the core on every access.
     */
    internal var _spatialReference: SpatialReference? = null
    /**
     * The spatial reference associated with this segment.
     */
    public val spatialReference: SpatialReference?
        get() =_spatialReference
            ?: SpatialReference.Factory.convertToPublic(coreSegment.spatialReference)
                .also { _spatialReference = it }

    /**
     * The type [SegmentType] of this segment.
     */
    internal val objectType: SegmentType
        get() = SegmentType.Factory.convertToPublic(coreSegment.objectType)!!

    /**
     * Returns if this segment is a curve.
     */
    public val isCurve: Boolean
        get() = coreSegment.isCurve

    /**
     * Returns `true` if this segment is a closed loop.
     *
     * If the segment is closed, the start point and
     * the end point of the segment are the same.
     *
     * @see endPoint
     * @see startPoint
     */
    public val isClosed: Boolean
        get() = coreSegment.isClosed

    /**
     * Equality compares the wrapped core segments, not the cached fields.
     */
    override fun equals(other: Any?): Boolean =
        other is Segment && coreSegment == other.coreSegment

    /**
     * The hash comes from the core hash, so it agrees with equals.
     */
    override fun hashCode(): Int = coreSegment.hash.toInt()
}
