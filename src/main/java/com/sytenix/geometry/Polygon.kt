package com.sytenix.geometry

import com.sytenix.internal.jni.CorePolygon
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A polygon is surface enclosed by one or more rings.
 *
 * The interior is typically rendered with a fill pattern. Each ring consists of an ordered set
 * of three or more points that define the polygon's boundary. Each pair of consecutive points
 * in a ring is connected by a line segment.
 *
 * A polygon is geographically simple if it only contains simple rings, and no two rings intersect
 * except at single points where a boundary touches itself tangentially.
 *
 * A polygon supports the boundary and interior being on the same ring. For example, the following
 * ring configuration has a dangling segment with zero area connecting two areas:
 *
 * ```
 *            * ------- * 
 *           /\        / \
 *          /  \      /   \
 *         *    \    /     \
 *          \    \  /      /
 *           \    \/      /
 *            * ---*----- *
 * ```
 */
public class Polygon @JvmOverloads public constructor(
    internal val corePolygon: CorePolygon,
) : Multipart(corePolygon) {

    /**
     * Creates a polygon geometry, using a `PolygonBuilder`, from a list of points, and
     * (optionally) a spatial reference.
     *
     * If [spatialReference] is not specified, the spatial reference of the first point will be used.
     *
     * ```kt
     * // create a ring of points
     * val triangleRing = listOf(
     *     Point(1.0, 0.0),
     *     Point(2.0, 1.0),
     *     Point(3.0, 0.0)
     * )
     * // create a triangle polygon from a list of points.
     * Polygon(triangleRing)
     * ```
     */
    public constructor(
        points: Iterable<Point>,
        spatialReference: SpatialReference? = null
    ) : this(PolygonBuilder(points, spatialReference).toGeometry().corePolygon)

    /**
     * Creates a new polyline geometry by copying the topology of the polygon,
     * erasing the area enclosed by the polygon.
     */
    public fun toPolyline(): Polyline {
        // The `!!` turns a null conversion result into a NullPointerException, so callers always
        // get a non-null Polyline or an exception.
        return Polyline.Factory.convertToPublic(corePolygon.toPolyline())!!
    }

    /**
     * A factory to convert a [CorePolygon] to a [Polygon].
     */
    public object Factory : WrappingFactory<CorePolygon, Polygon>({ Polygon(it) })

    /**
     * Creates a polygon geometry, using a `PolygonBuilder`, from a list of parts.
     *
     * The spatial reference of the first part will be used.
     */
    public constructor(
        mutableParts: Iterable<MutablePart>
    ) : this(PolygonBuilder(mutableParts).toGeometry().corePolygon)
}
