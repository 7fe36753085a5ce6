package com.sytenix.geometry

import com.sytenix.internal.jni.CoreSegmentType
import unnamed.ErrorReporter

/**
 * The segment type.
 */
@Suppress("Unused")
public sealed class SegmentType(internal val coreSegmentType: CoreSegmentType) {
    /**
     * A segment type capable of tracking cubic bezier segments.
     */
    public object CubicBezierSegment : SegmentType(CoreSegmentType.CUBICBEZIERSEGMENT)

    /**
     * A segment type capable of tracking elliptic arc segments.
     */
    public object EllipticArcSegment : SegmentType(CoreSegmentType.ELLIPTICARCSEGMENT)

    /**
     * A segment type capable of tracking line segments.
     */
    public object LineSegment : SegmentType(CoreSegmentType.LINESEGMENT)

    /**
     * A segment type that is not capable of tracking segments.
     */
    public object Unknown : SegmentType(CoreSegmentType.UNKNOWN)

    internal object Factory {
        fun convertToPublic(coreSegmentType: CoreSegmentType): SegmentType? {
            return when (coreSegmentType) {
                // UNKNOWN maps to a real public object. Null is returned only for core values
                // outside these four.
                CoreSegmentType.UNKNOWN -> Unknown
                CoreSegmentType.LINESEGMENT -> LineSegment
                CoreSegmentType.CUBICBEZIERSEGMENT -> CubicBezierSegment
                CoreSegmentType.ELLIPTICARCSEGMENT -> EllipticArcSegment
                else -> {
                    // Unmapped core values are reported and yield null, so callers must handle a
                    // null segment type.
                    ErrorReporter.report("Could not convert internal CoreSegmentType enum value to public type.")
                    null
                }
            }
        }
    }
}
