package com.sytenix.geometry

import com.sytenix.internal.jni.CorePolyline
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A polyline is composed of one or more parts, each defined by an ordered sequence of two or
 * more points. Each pair of consecutive points represents a line segment.
 *
 * Polylines can be disconnected and the parts can intersect themselves or one another.
 */
public class Polyline @JvmOverloads public constructor(
    internal val corePolyline: CorePolyline,
) : Multipart(corePolyline) {

    /**
     * Creates a polyline geometry, using a PolylineBuilder, from a list of points, and
     * (optionally) a spatial reference.
     *
     * If [spatialReference] is not specified, the spatial reference of the first point will be used.
     * 
     * ```kt
     * // create a ring of points
     * val triangeRing = listOf(
     *     Point(1.0, 0.0),
     *     Point(2.0, 1.0),
     *     Point(3.0, 0.0)
     * )
     * // create a polyline geometry from the triangle shaped ring.
     * Polyline(triangeRing)
     * ```
     */
    public constructor(
        points: Iterable<Point>,
        spatialReference: SpatialReference? = null
    ) : this(PolylineBuilder(points, spatialReference).toGeometry().corePolyline)

    /**
     * A factory to convert a [CorePolyline] to a [Polyline].
     */
    public object Factory : WrappingFactory<CorePolyline, Polyline>({ Polyline(it) })

    /**
     * Creates a polyline geometry from a list of parts.
     * 
     * The spatial reference of the first part will be used.
     */
    public constructor(
        mutableParts: Iterable<MutablePart>,
    ) : this(PolylineBuilder(mutableParts).toGeometry().corePolyline)

}
